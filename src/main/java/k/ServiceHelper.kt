package k

import android.app.Service
import androidx.core.app.ServiceCompat

/** Foreground service calls of API 24 and later. */
object ServiceHelper {
    /** Leaves the foreground and removes the service's notification. */
    @JvmStatic
    fun stopForeground(service: Service) {
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }
}
