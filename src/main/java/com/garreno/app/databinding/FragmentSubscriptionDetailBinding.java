/*
 * Holds typed references to the views of fragment_subscription_detail, with the app bar wrapped in
 * a nested AppBarBinding. inflate creates the view tree, optionally attaches it, and hands the
 * root to bind. bind resolves each ID in a fixed order. It can also be called on a view inflated
 * elsewhere, as long as that tree has every required ID.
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
 * Binding of fragment_subscription_detail: name, status, dates and products of one subscription.
 */
public final class FragmentSubscriptionDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subscribedText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView productsText;

    private FragmentSubscriptionDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar, @NonNull TextView nameText, @NonNull TextView statusText, @NonNull TextView subscribedText, @NonNull TextView dateText, @NonNull TextView productsText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.nameText = nameText;
        this.statusText = statusText;
        this.subscribedText = subscribedText;
        this.dateText = dateText;
        this.productsText = productsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_subscription_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static FragmentSubscriptionDetailBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; after a break it is the one that failed, and the code
        // after the labeled block turns it into the exception message.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewLookup.findChildViewById(id, rootView);
            if (appBarView == null) {
                break missingId;
            }
            // Bound as soon as its view is found, so the nested binding exists before the
            // remaining lookups run.
            AppBarBinding appBar = AppBarBinding.bindAppBar(appBarView);
            // Order decides the message: if status_text and date_text are both missing, the break
            // at status_text fires first, so only status_text is named.
            id = R.id.name_text;
            TextView nameText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.subscribed_text;
            TextView subscribedText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (subscribedText == null) {
                break missingId;
            }
            id = R.id.date_text;
            TextView dateText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.products_text;
            TextView productsText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (productsText == null) {
                break missingId;
            }
            // Reached only when all six lookups returned views; the cast requires rootView itself
            // to be a LinearLayout.
            return new FragmentSubscriptionDetailBinding((LinearLayout) rootView, appBar, nameText, statusText, subscribedText, dateText, productsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
