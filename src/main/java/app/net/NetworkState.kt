/*
 * Reports whether the device has a network, by transport type on API 23 and up, else by the older
 * connected flag.
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Whether the device has a network by Wi-Fi, cellular or ethernet (the same rule as
 * OfflineCacheInterceptor).
 */
fun Context.isNetworkAvailable(): Boolean {
    // No connectivity service counts as offline.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    if (Build.VERSION.SDK_INT >= 23) {
        // No active network or capabilities means false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
    // Null network info also gives false.
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}
