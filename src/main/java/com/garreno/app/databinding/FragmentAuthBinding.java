/*
 * Binds the two images and the navigation host container of fragment_auth into non-null fields
 * under a FrameLayout root. inflate builds the tree and hands it to bind. bind looks the three IDs
 * up in order inside a labelled block and breaks out at the first null, so a single throw names
 * the missing view. Otherwise it returns the binding, whose references never change.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.garreno.app.R;
import util.ViewLookup;

/**
 * Binding of fragment_auth: the sign-in entry with its two side images, around the nested navigation host.
 */
public final class FragmentAuthBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final FragmentContainerView authNavHost;

    private FragmentAuthBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull FragmentContainerView authNavHost) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.authNavHost = authNavHost;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root that bind searches, not
        // parent; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static FragmentAuthBinding bind(@NonNull View rootView) {
        int id;
        // The only way out of this block without returning is a break, so reaching the code after
        // it means id names a missing view.
        missingId: {
            id = R.id.left_image;
            ImageView leftImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (leftImage == null) {
                break missingId;
            }
            id = R.id.right_image;
            ImageView rightImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (rightImage == null) {
                break missingId;
            }
            id = R.id.auth_nav_host;
            // Cast before the null check: a view with this ID that is not a FragmentContainerView
            // throws ClassCastException instead of the missing-view error.
            FragmentContainerView authNavHost = (FragmentContainerView) ViewLookup.findChildViewById(id, rootView);
            if (authNavHost == null) {
                break missingId;
            }
            // The root must be a FrameLayout, matching getRoot; another class throws
            // ClassCastException here.
            return new FragmentAuthBinding((FrameLayout) rootView, leftImage, rightImage, authNavHost);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
