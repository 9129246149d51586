/*
 * Holds the audio player screen's state as untyped LiveData fields that other code writes and
 * observers read; only the constructor here sets any value. Position and duration are each kept
 * twice, as text and as milliseconds, in separate fields, and nothing in this class keeps each
 * pair in step.
 */
package app.audioplayer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AudioPlayerViewModel extends ViewModel {
    public final MutableLiveData song = new MutableLiveData();
    public final MutableLiveData repeatEnabled = new MutableLiveData();
    public final MutableLiveData isPlaying = new MutableLiveData();
    public final MutableLiveData muted = new MutableLiveData();
    public final MutableLiveData durationText = new MutableLiveData();
    public final MutableLiveData positionText = new MutableLiveData();
    public final MutableLiveData durationMs = new MutableLiveData();
    public final MutableLiveData positionMs = new MutableLiveData();
    public final MutableLiveData shuffleEnabled;

    public AudioPlayerViewModel() {
        this.shuffleEnabled = new MutableLiveData();
        // Only muted and repeatEnabled start at false; song, durationText, positionText, durationMs,
        // positionMs and shuffleEnabled stay null until set.
        Boolean initialValue = false;
        this.muted.setValue(initialValue);
        this.repeatEnabled.setValue(initialValue);
    }
}
