package resource;

import androidx.lifecycle.N_2;

public final class ConfigRepository {
    /**
     * Created together with the repository and never reassigned.
     */
    public final N_2 liveData = new N_2();
}
