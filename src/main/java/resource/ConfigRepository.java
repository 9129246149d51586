/*
 * Holds one shared LiveData of network event data, which has no value until something posts one.
 */
package network;

import androidx.lifecycle.MutableLiveData;

public final class ConfigRepository {
    public final MutableLiveData<com.garreno.persistence.model.NetworkEventData> liveData = new MutableLiveData<>();
}
