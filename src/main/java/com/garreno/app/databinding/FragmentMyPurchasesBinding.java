/*
 * Binds fragment_my_purchases: inflate creates the layout and hands it to bind, which resolves the
 * app bar, the list and two included rows in that order. The app bar and both rows are found as
 * plain views and then wrapped by AppBarBinding and ItemRowBinding, so callers reach their inner
 * views through those bindings. The first missing ID ends the lookup with a NullPointerException
 * naming it.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AppBarBinding;
import app.ui.binding.ItemRowBinding;
import com.garreno.app.R;
import util.ViewLookup;

/**
 * Binding of fragment_my_purchases: the purchased products, an error row with a retry button (firstRow) and a loading row (secondRow).
 */
public final class FragmentMyPurchasesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ItemRowBinding firstRow;

    @NonNull
    public final ItemRowBinding secondRow;

    private FragmentMyPurchasesBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar, @NonNull RecyclerView list, @NonNull ItemRowBinding firstRow, @NonNull ItemRowBinding secondRow) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.list = list;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyPurchasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_my_purchases, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static FragmentMyPurchasesBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup under way, so after a break it still holds the missing view's ID,
        // which the code after the block turns into a resource name.
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewLookup.findChildViewById(id, rootView);
            if (appBarView == null) {
                break missingId;
            }
            // The wrapper is built as soon as its view is found, before the later lookups, so it
            // is created even when a later ID is missing and the method throws.
            AppBarBinding appBar = AppBarBinding.bindAppBar(appBarView);
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
            if (list == null) {
                break missingId;
            }
            id = R.id.first_row;
            View firstRowView = ViewLookup.findChildViewById(id, rootView);
            if (firstRowView == null) {
                break missingId;
            }
            // The two rows go through different ItemRowBinding factories, bindView for firstRow
            // and bindLayout for secondRow; this pairing of row to factory is fixed here.
            ItemRowBinding firstRow = ItemRowBinding.bindView(firstRowView);
            id = R.id.second_row;
            View secondRowView = ViewLookup.findChildViewById(id, rootView);
            if (secondRowView == null) {
                break missingId;
            }
            ItemRowBinding secondRow = ItemRowBinding.bindLayout(secondRowView);
            // rootView is cast to LinearLayout, so bind must be given the layout's root.
            return new FragmentMyPurchasesBinding((LinearLayout) rootView, appBar, list, firstRow, secondRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
