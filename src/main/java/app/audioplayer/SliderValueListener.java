/*
 * Slider change listener whose callback reads a static field of AudioPlayerFragment and changes no
 * state.
 */
package app.audioplayer;

import com.garreno.app.ui.main.audio_player.AudioPlayerFragment;
import com.google.android.material.slider.Slider;

public final class SliderValueListener implements Slider.OnChangeListener {
    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // the value read here is not used
        int defaultValue = AudioPlayerFragment.defaultValue;
    }
}
