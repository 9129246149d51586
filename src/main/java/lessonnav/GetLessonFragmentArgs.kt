package lessonnav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson

/**
 * The lesson-routing screen's arguments, as ActionLessonDetailToGetLesson writes them: the lesson
 * (optional) and its id (-1 when none is given). The "lesson_id_string" form is read by
 * GetLessonFragment from the bundle itself.
 */
data class GetLessonFragmentArgs(val lesson: Lesson? = null, val lessonId: Int = -1) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GetLessonFragmentArgs {
            bundle.classLoader = GetLessonFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return GetLessonFragmentArgs(bundle.getParcelable("lesson"), bundle.getInt("lesson_id", -1))
        }
    }
}
