package category

import L6.LessonInteraction
import com.garreno.persistence.model.Lesson

/** A host of home lesson cards under the name the search screen uses. */
interface LessonCallback : LessonInteraction {
    fun onLessonClick(lesson: Lesson)

    override fun openLessonTransition(lesson: Lesson) = onLessonClick(lesson)
}
