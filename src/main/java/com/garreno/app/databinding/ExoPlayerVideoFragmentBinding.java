/*
 * Exposes the player view of exo_player_video_fragment and a watermark overlay, grouping the
 * overlay's layout and three text views in the nested Watermark holder. inflate builds the tree,
 * resolves five IDs from one array in order and throws at the first that is missing. It then casts
 * the results by position into the player field and a new holder.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

/**
 * Binding of exo_player_video_fragment: the player (secondView) and the watermark overlay
 * (extraView).
 */
public final class ExoPlayerVideoFragmentBinding implements ViewBinding {
    /** The watermark overlay: its title, the user's name and the user's document or e-mail. */
    public static final class Watermark {
        public final LinearLayout root;
        public final TextView firstView;
        public final TextView secondView;
        public final TextView extraView;

        /**
         * Public, like the outer constructor, so a holder can be built without the lookups and
         * checks in inflate.
         */
        public Watermark(LinearLayout root, TextView firstView, TextView secondView, TextView extraView) {
            this.root = root;
            this.firstView = firstView;
            this.secondView = secondView;
            this.extraView = extraView;
        }

        public LinearLayout getRoot() {
            return root;
        }
    }

    public final FrameLayout root;
    public final PlayerView secondView;
    public final Watermark extraView;

    public ExoPlayerVideoFragmentBinding(FrameLayout root, PlayerView secondView, Watermark extraView) {
        this.root = root;
        this.secondView = secondView;
        this.extraView = extraView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ExoPlayerVideoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root searched below; a true
        // attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.exo_player_video_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Index 0 is the player, 1 the overlay layout and 2 to 4 its text views; the constructor
        // call below reads them at exactly these positions.
        int[] ids = {R.id.player_view, R.id.watermark_layout, R.id.watermark_title, R.id.watermark_name,
                R.id.watermark_document};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each watermark text view is searched from the root, not from the overlay layout
            // found at index 1.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Casts happen after all five lookups succeed, so a view of the wrong class throws
        // ClassCastException here, not the missing-view error.
        return new ExoPlayerVideoFragmentBinding((FrameLayout) view, (PlayerView) views[0],
                new Watermark((LinearLayout) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4]));
    }
}
