package com.garreno.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Binds WorkManager to this test's application. Robolectric keeps statics from test to test, so the
 * instance an earlier test's application started (with that test's connectivity callbacks) would
 * otherwise run this test's work; a device starts it once per process.
 */
fun bindWorkManager(context: Context) {
    // work-runtime's WorkManagerImpl(context, configuration) factory, the one WorkManager.initialize calls
    WorkManagerImpl.setDelegate(WorkManagerImpl(context.applicationContext, Configuration.Builder().build()))
}

/** The device reports its Wi-Fi to the callbacks waiting for a network (a queued upload's constraint). */
fun reportNetwork(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    for (callback in shadowOf(connectivity).networkCallbacks) {
        callback.onAvailable(connectivity.activeNetwork!!)
        callback.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities)
    }
}
