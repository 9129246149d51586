/*
 * Rewrites the Cache-Control header of each outgoing OkHttp request according to whether the
 * device has a usable network, then passes the request down the chain. On every call it takes the
 * Android Context from the Koin scope and checks connectivity through ConnectivityManager, using
 * one path for API 23 and up and the deprecated network info path below that. It chooses a
 * short-lived cache policy when online and a cache-only policy when offline.
 */
package app.net.offlinecache

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import org.koin.android.ext.koin.androidContext
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.scope.Scope

class OfflineCacheInterceptor(val scope: Scope) : Interceptor {

    @kotlin.Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val context: Context = scope.androidContext()
        // This stays false unless a check below finds a connection, so a null network, null
        // capabilities or any other transport all lead to the offline branch.
        var isOnline = false
        val manager = context.getSystemService("connectivity") as ConnectivityManager
        if (Build.VERSION.SDK_INT >= 23) {
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null) {
                    // Wi-Fi, cellular or ethernet transport
                    if (networkCapabilities.hasTransport(1)) {
                        isOnline = true
                    } else if (networkCapabilities.hasTransport(0)) {
                        isOnline = true
                    } else if (networkCapabilities.hasTransport(3)) {
                        isOnline = true
                    }
                }
            }
        } else {
            @Suppress("DEPRECATION")
            val activeNetworkInfo = manager.activeNetworkInfo
            @Suppress("DEPRECATION")
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                isOnline = true
            }
        }
        if (isOnline) {
            request = request.newBuilder()
                .header("Cache-Control", "public, max-age=30")
                .build()
        } else {
            // only-if-cached keeps the request off the network and accepts a cached response up to
            // 604800 seconds stale; with no such response, OkHttp answers with 504.
            request = request.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=604800")
                .build()
        }

        return chain.proceed(request)
    }
}
