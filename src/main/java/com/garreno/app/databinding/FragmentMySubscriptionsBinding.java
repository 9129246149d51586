/*
 * Binds fragment_my_subscriptions through inflate, which creates the layout, and bind, which looks
 * up the app bar, the subscription list and two included rows. Included views are found as plain
 * views and wrapped at once, the app bar by AppBarBinding and each row by an ItemRowBinding
 * factory. Lookups go in a fixed order and the first missing ID ends them with a
 * NullPointerException naming it.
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
 * Binding of fragment_my_subscriptions: the subscription list, a loading row and an empty/error row with a retry button.
 */
public final class FragmentMySubscriptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final RecyclerView subscriptionsList;

    @NonNull
    public final ItemRowBinding loadingState;

    @NonNull
    public final ItemRowBinding emptyState;

    private FragmentMySubscriptionsBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar, @NonNull RecyclerView subscriptionsList, @NonNull ItemRowBinding loadingState, @NonNull ItemRowBinding emptyState) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.subscriptionsList = subscriptionsList;
        this.loadingState = loadingState;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMySubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_my_subscriptions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static FragmentMySubscriptionsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break exits with id naming the absent view;
        // if loading_state is missing, the message names R.id.loading_state, after the app bar and
        // list were found.
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewLookup.findChildViewById(id, rootView);
            if (appBarView == null) {
                break missingId;
            }
            AppBarBinding appBar = AppBarBinding.bindAppBar(appBarView);
            id = R.id.subscriptions_list;
            RecyclerView subscriptionsList = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
            if (subscriptionsList == null) {
                break missingId;
            }
            id = R.id.loading_state;
            View loadingStateView = ViewLookup.findChildViewById(id, rootView);
            if (loadingStateView == null) {
                break missingId;
            }
            // loadingState is wrapped with bindLayout and emptyState with bindView, the reverse of
            // the order the factories are used for the rows in FragmentMyPurchasesBinding.
            ItemRowBinding loadingState = ItemRowBinding.bindLayout(loadingStateView);
            id = R.id.empty_state;
            View emptyStateView = ViewLookup.findChildViewById(id, rootView);
            if (emptyStateView == null) {
                break missingId;
            }
            ItemRowBinding emptyState = ItemRowBinding.bindView(emptyStateView);
            // The root must be a LinearLayout, as it is cast here.
            return new FragmentMySubscriptionsBinding((LinearLayout) rootView, appBar, subscriptionsList, loadingState, emptyState);
        }
        // getResourceName gives the full package:type/name form of the ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
