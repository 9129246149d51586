/*
 * Binds an already inflated view that holds the player controls; there is no inflate, so callers
 * pass the root. bind looks up eleven child views by ID in a fixed order. The private constructor
 * then casts them by the same index into typed fields, so the ids array and the constructor's
 * indexes must be edited together. A missing ID throws before the constructor runs.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

/**
 * Binding of exo_video_controls, the controller of ExoPlayerVideoFragment's player: the action
 * buttons, the speed button with its label, the quality label (a height such as "720p", or "AUTO")
 * and the fullscreen button.
 */
public final class ControlsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final LinearLayout speedButton;

    @NonNull
    public final TextView speedText;

    @NonNull
    public final TextView qualityButton;

    @NonNull
    public final ImageButton watermarkButton;

    @NonNull
    public final ImageButton lockButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final ImageButton downloadButton;

    @NonNull
    public final ImageButton fullscreenButton;

    @NonNull
    public final ImageButton playPauseButton;

    /**
     * views must hold eleven non-null entries in bind's ID order: index 2 is a LinearLayout, 3 and
     * 4 are TextViews, and the rest are ImageButtons.
     */
    private ControlsBinding(@NonNull FrameLayout rootView, View[] views) {
        this.rootView = rootView;
        this.backButton = (ImageButton) views[0];
        this.nextButton = (ImageButton) views[1];
        this.speedButton = (LinearLayout) views[2];
        this.speedText = (TextView) views[3];
        this.qualityButton = (TextView) views[4];
        this.watermarkButton = (ImageButton) views[5];
        this.lockButton = (ImageButton) views[6];
        this.shareButton = (ImageButton) views[7];
        this.downloadButton = (ImageButton) views[8];
        this.fullscreenButton = (ImageButton) views[9];
        this.playPauseButton = (ImageButton) views[10];
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Looks the views up under rootView; a missing one throws with the name of its ID. */
    @NonNull
    public static ControlsBinding bind(@NonNull View rootView) {
        // exo_play_pause comes last, so it lands at index 10 as playPauseButton.
        int[] ids = {R.id.back_button, R.id.next_button, R.id.speed_button, R.id.speed_text, R.id.quality_button,
                R.id.watermark_button, R.id.lock_button, R.id.share_button, R.id.download_button,
                R.id.fullscreen_button, R.id.exo_play_pause};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Uses the AndroidX ViewBindings lookup with the root first, while the other bindings
            // shown call ViewLookup with the ID first.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The given root must be a FrameLayout, or this cast throws ClassCastException.
        return new ControlsBinding((FrameLayout) rootView, views);
    }
}
