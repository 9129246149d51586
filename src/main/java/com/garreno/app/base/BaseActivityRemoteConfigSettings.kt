/*
 * Configures a remote config settings builder so fetches use a minimum interval of 3600 seconds,
 * which is one hour.
 */
package com.garreno.app.base

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal object BaseActivityRemoteConfigSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(3600L)
    }
}
