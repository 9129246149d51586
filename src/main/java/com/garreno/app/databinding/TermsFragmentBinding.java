/*
 * Builds typed view handles for terms_fragment. inflate inflates the layout unattached and passes
 * the root to bind, which looks up the four required children by ID and keeps them in final
 * fields. Lookups run in a fixed order, and the first absent view aborts with a
 * NullPointerException naming its ID, so every field of a built binding is non-null.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import util.ViewLookup;

/**
 * Binding of terms_fragment: the terms document, the accept and leave actions and a loading panel.
 */
public final class TermsFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialButton imageView;

    @NonNull
    public final LinearLayout loadingLL;

    /**
     * Private, so instances come only from bind, once all four views were found.
     */
    private TermsFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView textView, @NonNull MaterialButton button, @NonNull MaterialButton imageView, @NonNull LinearLayout loadingLL) {
        this.rootView = rootView;
        this.textView = textView;
        this.button = button;
        this.imageView = imageView;
        this.loadingLL = loadingLL;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so parent only supplies layout parameters; the root
        // is added to parent afterwards only on request.
        View root = inflater.inflate(R.layout.terms_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static TermsFragmentBinding bind(@NonNull View rootView) {
        // Tracks the ID currently looked up, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.text_view;
            TextView textView = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (textView == null) {
                break missingId;
            }
            id = R.id.button;
            MaterialButton button = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (button == null) {
                break missingId;
            }
            // The view under image_view is cast to MaterialButton; a view of another type there
            // throws ClassCastException instead of the missing-view error.
            id = R.id.image_view;
            MaterialButton imageView = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.loading_ll;
            LinearLayout loadingLL = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
            if (loadingLL == null) {
                break missingId;
            }
            // The root must be a FrameLayout for this cast to pass.
            return new TermsFragmentBinding((FrameLayout) rootView, textView, button, imageView, loadingLL);
        }
        // getResourceName turns the int ID into its package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
