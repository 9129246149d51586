package media

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

/**
 * The Cast framework's shared context, as Koin hands it to MainActivity. It is looked up on
 * first use and is null where Cast can't start (no Google Play services, as under Robolectric,
 * or no options provider).
 */
class CastProvider(private val context: Context) {

    val castContext: CastContext? by lazy {
        try {
            CastContext.getSharedInstance(context)
        } catch (error: Exception) {
            null
        }
    }
}
