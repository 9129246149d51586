/*
 * Reacts to changes in the player controls' visibility by showing or hiding one container from the
 * fragment's nested binding. The container appears only for a nonzero state while the fragment's
 * overlay is enabled.
 */
package player;

import databinding.MergedBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment;

import controls.ControlsVisibilityListener;

public final class ExoPlayerVisibilityListener implements ControlsVisibilityListener {
    public final ExoPlayerVideoFragment fragment;

    public ExoPlayerVisibilityListener(ExoPlayerVideoFragment exoPlayerVideoFragment) {
        this.fragment = exoPlayerVideoFragment;
    }

    @Override
    public final void onControlsVisibilityChanged(int i) {
        ExoPlayerVideoFragment fragment = this.fragment;
        // Any exception during the lookup, such as a failed cast of the container, is caught and
        // dropped here, so it does not reach the caller.
        try {
            MergedBinding binding = fragment.binding;
            View view;
            // A null binding or a null nested binding leaves view null, and the visibility change
            // is skipped.
            if (binding != null) {
                MergedBinding nestedBinding = (MergedBinding) binding.nestedBinding;
                if (nestedBinding != null) {
                    int variant = nestedBinding.variant;
                    ViewGroup container = nestedBinding.container;
                    switch (variant) {
                        case 4:
                            view = (LinearLayoutCompat) container;
                            break;
                        default:
                            view = (LinearLayoutCompat) container;
                            break;
                    }
                } else {
                    view = null;
                }
            } else {
                view = null;
            }
            // 0 and 8 are View.VISIBLE and View.GONE. With i = 0 the result is GONE. With any
            // other i and overlayEnabled true it is VISIBLE. With overlayEnabled false it is
            // always GONE.
            if (view != null) {
                // Shown only while the controls are hidden and the overlay is enabled.
                view.setVisibility(i != 0 && fragment.overlayEnabled ? 0 : 8);
            }
        } catch (Exception ignored) {}
    }
}
