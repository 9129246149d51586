package network;

import androidx.lifecycle.MutableLiveData;

public final class ConfigRepository {
    /**
     * Created together with the repository and never reassigned.
     */
    public final MutableLiveData liveData = new MutableLiveData();
}
