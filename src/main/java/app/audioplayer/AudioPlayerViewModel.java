package app.audioplayer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the audio player's UI state as LiveData; fields without a set value start out null to
 * observers.
 */
public final class AudioPlayerViewModel extends ViewModel {
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData controlsVisible = new MutableLiveData();
    public final MutableLiveData expanded = new MutableLiveData();
    public final MutableLiveData playing = new MutableLiveData();
    public final MutableLiveData error = new MutableLiveData();
    public final MutableLiveData progress = new MutableLiveData();
    public final MutableLiveData buffering = new MutableLiveData();
    public final MutableLiveData completed = new MutableLiveData();
    public final MutableLiveData duration;

    public AudioPlayerViewModel() {
        // These instances are never stored, so nothing can observe them.
        new MutableLiveData();
        new MutableLiveData();
        MutableLiveData tempLiveData = new MutableLiveData();
        this.duration = new MutableLiveData();
        // Only playing and controlsVisible start at false; loading, error, progress, buffering,
        // completed and duration stay null until set.
        Boolean initialValue = false;
        this.playing.setValue(initialValue);
        tempLiveData.setValue(initialValue);
        this.controlsVisible.setValue(initialValue);
    }
}
