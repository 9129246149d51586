/*
 * Inflates fragment_stories_success and gives typed access to its two required views, refusing to
 * build when either is absent.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;

/** Binding of fragment_stories_success: the pulsing image and the button back to the app. */
public final class FragmentStoriesSuccessBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final MaterialButton button;

    public FragmentStoriesSuccessBinding(LinearLayout root, ImageView imageView, MaterialButton button) {
        this.root = root;
        this.imageView = imageView;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Both views are looked up before any check; when both are missing, the message names
     * image_view because it is tested first.
     */
    public static FragmentStoriesSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_stories_success, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The generic return type makes this assignment an implicit cast, so a view of another
        // class under this ID throws ClassCastException.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.image_view);
        MaterialButton button = ViewBindings.findChildViewById(view, R.id.button);
        if (imageView == null || button == null) {
            int missing = imageView == null ? R.id.image_view : R.id.button;
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missing)));
        }
        // The cast needs the layout's root to be a LinearLayout.
        return new FragmentStoriesSuccessBinding((LinearLayout) view, imageView, button);
    }
}
