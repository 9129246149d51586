package util

import com.garreno.persistence.model.Lesson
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
}
