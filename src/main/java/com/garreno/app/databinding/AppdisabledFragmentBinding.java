/*
 * Wraps the inflated appdisabled_fragment layout so a fragment reaches its single text view
 * through a typed field instead of its own lookups. inflate builds the view tree and hands it to
 * bind, which checks the one child and builds the holder; getRoot returns the FrameLayout root for
 * the fragment to use as its view.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garreno.app.R;
import util.ViewLookup;

/**
 * Binding of appdisabled_fragment: the message shown while the app is disabled.
 */
public final class AppdisabledFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    private AppdisabledFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppdisabledFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which is what bind must
        // search; with true, the call would return parent instead. parent still supplies layout
        // params here, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.appdisabled_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static AppdisabledFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_view;
            TextView textView = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (textView == null) {
                break missingId;
            }
            return new AppdisabledFragmentBinding((FrameLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name that getResourceName gives, of the form
        // package:id/text_view, not the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
