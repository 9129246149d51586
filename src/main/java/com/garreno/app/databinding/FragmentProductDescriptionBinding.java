/*
 * Binds fragment_product_description: inflate creates the layout and calls bind, which finds the
 * app bar, then the name, short description and description TextViews. The app bar view is wrapped
 * in AppBarBinding at once, while the text views are stored as they are. The first absent ID
 * aborts binding with a NullPointerException naming it.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AppBarBinding;
import com.garreno.app.R;
import util.ViewLookup;

/**
 * Binding of fragment_product_description: the app bar, the product's name, short description and
 * description.
 */
public final class FragmentProductDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView shortDesc;

    @NonNull
    public final TextView description;

    private FragmentProductDescriptionBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
            @NonNull TextView name, @NonNull TextView shortDesc, @NonNull TextView description) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.name = name;
        this.shortDesc = shortDesc;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_product_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static FragmentProductDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // id records the current lookup so the code after the block can name a missing view; if
        // short_desc is absent, id is R.id.short_desc when the break runs.
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewLookup.findChildViewById(id, rootView);
            if (appBarView == null) {
                break missingId;
            }
            // bindAppBar runs before the text views are checked, so it runs even when a later
            // lookup fails.
            AppBarBinding appBar = AppBarBinding.bindAppBar(appBarView);
            id = R.id.name;
            TextView name = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (name == null) {
                break missingId;
            }
            id = R.id.short_desc;
            TextView shortDesc = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (shortDesc == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (description == null) {
                break missingId;
            }
            // All four lookups succeeded; the root is cast to LinearLayout, the type getRoot
            // returns.
            return new FragmentProductDescriptionBinding((LinearLayout) rootView, appBar, name, shortDesc, description);
        }
        // getResourceName converts the int ID to its package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
