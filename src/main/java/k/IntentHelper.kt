package k

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** Reading intent extras the way each Android version wants it. */
object IntentHelper {
    /** A Parcelable extra of any Parcelable type (API 33's typed getParcelableExtra, through IntentCompat). */
    @JvmStatic
    fun getParcelableExtra(intent: Intent, name: String): Parcelable? =
        IntentCompat.getParcelableExtra(intent, name, Parcelable::class.java)
}
