package util

import com.garreno.persistence.model.Lesson
import org.koin.android.ext.android.getKoinScope
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Small helpers the home cards call statically.
 */
object CollectionUtils {
    /** Rounds half up to the nearest int (kotlin's roundToInt). */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    /**
     * The status icon of a lesson card shows for a lesson not yet released (WAITING, a clock) or
     * one the user cannot open (no access).
     */
    @JvmStatic
    fun isStatusVisible(lesson: Lesson): Boolean =
        lesson.isWaiting() || lesson.action?.can_access == false

    /**
     * A player time in milliseconds as the audio player shows it: m:ss, or h:mm:ss from an hour
     * up (65000 gives "1:05"); a negative or unknown time shows as "0:00".
     */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val totalSeconds = if (millis > 0) millis / 1000 else 0
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%d:%02d", minutes, seconds)
    }

    /** The Koin scope [fragment]'s view models are created from (Koin's getKoinScope). */
    @JvmStatic
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun scopeOf(fragment: androidx.fragment.app.Fragment): org.koin.core.scope.Scope =
        fragment.getKoinScope()

    /** Same as [scopeOf] (BaseSongPlayerFragment's name for it). */
    @JvmStatic
    fun getKoinScope(fragment: androidx.fragment.app.Fragment): org.koin.core.scope.Scope = scopeOf(fragment)
}
