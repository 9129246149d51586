/*
 * Holds typed references to the views of fragment_stories_preview so a fragment can reach them
 * without repeated lookups. inflate builds the view tree and optionally adds it to parent. It then
 * resolves nine IDs in one loop and throws a NullPointerException naming the first one not found.
 * The resolved views are cast by position into the constructor, with the last two grouped into a
 * Loading holder.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.garreno.app.ui.stories.preview.StoriesDurationButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_stories_preview: the video player and the image view, the close and post
 * buttons, the tag field with its layout, the lifetime button and the processing layout.
 */
public final class FragmentStoriesPreviewBinding implements ViewBinding {
    /** The processing layout and its text. */
    public static final class Loading {
        /**
         * Both views of this group are found by ID under the fragment root; getRoot returns the
         * layout so callers can handle the group as one view.
         */
        public final LinearLayout root;
        public final TextView loadingText;

        public Loading(LinearLayout root, TextView loadingText) {
            this.root = root;
            this.loadingText = loadingText;
        }

        public LinearLayout getRoot() {
            return root;
        }
    }

    /**
     * inflate casts the inflated top view to ConstraintLayout, so the layout's root must be one.
     */
    public final ConstraintLayout root;
    public final PlayerView playerView;
    public final ImageView imageView;
    public final ImageButton closeButton;
    public final TextInputLayout tagInput;
    public final TextInputEditText tagEditText;
    public final StoriesDurationButton durationButton;
    public final MaterialButton postButton;
    public final Loading loadingLayout;

    public FragmentStoriesPreviewBinding(ConstraintLayout root, PlayerView playerView, ImageView imageView,
                                         ImageButton closeButton, TextInputLayout tagInput, TextInputEditText tagEditText,
                                         StoriesDurationButton durationButton, MaterialButton postButton, Loading loadingLayout) {
        this.root = root;
        this.playerView = playerView;
        this.imageView = imageView;
        this.closeButton = closeButton;
        this.tagInput = tagInput;
        this.tagEditText = tagEditText;
        this.durationButton = durationButton;
        this.postButton = postButton;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent goes to the inflater with false, so the root gets layout params from it without being
     * attached twice; attachToParent true needs a non-null parent for addView.
     */
    public static FragmentStoriesPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_stories_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Positions here fix the casts below: index 0 is the player, 5 the duration button, and 7
        // and 8 the Loading pair. Adding a view means shifting every later index in the
        // constructor call.
        int[] ids = {R.id.player_view, R.id.image_view, R.id.close_button, R.id.tag_input, R.id.tag_edit_text,
                R.id.duration_button, R.id.post_button, R.id.loading_layout, R.id.loading_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing ID in array order; for example, if only post_button
                // is absent, indexes 0 to 5 pass and the throw comes at i = 6.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // A view whose class differs from its cast throws ClassCastException here, after every
        // lookup has succeeded.
        return new FragmentStoriesPreviewBinding((ConstraintLayout) view, (PlayerView) views[0], (ImageView) views[1],
                (ImageButton) views[2], (TextInputLayout) views[3], (TextInputEditText) views[4],
                (StoriesDurationButton) views[5], (MaterialButton) views[6],
                new Loading((LinearLayout) views[7], (TextView) views[8]));
    }
}
