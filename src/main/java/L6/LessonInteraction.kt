package L6

import com.garreno.persistence.model.Lesson

/**
 * What a home lesson card calls back (the home fragment): a tap on a lesson.
 */
interface LessonInteraction {
    fun openLessonTransition(lesson: Lesson)
}
