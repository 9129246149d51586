/*
 * Connects a seek slider to the player held by AudioPlayerFragment. The fragment's isTrackingTouch
 * flag stays true while a finger is on the slider, and releasing the finger clears the flag and
 * seeks the player.
 */
package app.audioplayer;

import com.garreno.app.ui.main.audio_player.AudioPlayerFragment;
import com.google.android.material.slider.Slider;

import androidx.media3.common.Player;

public final class AudioSliderTouchListener implements Slider.OnSliderTouchListener {
    public final AudioPlayerFragment fragment;

    public AudioSliderTouchListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
        this.fragment.isTrackingTouch = true;
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        AudioPlayerFragment fragment = this.fragment;
        fragment.isTrackingTouch = false;
        Player player = fragment.player;
        if (player != null) {
            // Seeks within media item 0 to the slider value read as milliseconds, with any
            // fraction cut off, so 12345.9 becomes 12345; with no player only the flag is reset.
            player.seekTo(0, (long) slider.getValue());
        }

    }
}
