package app.ui.productdetail

import com.garreno.app.R
import com.garreno.persistence.model.Lesson

/**
 * Small icon of a lesson row by its type (the first commit calls it from LessonAdapter without
 * defining it): an hourglass while the lesson waits for release. The players' ic_play carries a word
 * too large for a row.
 */
object LessonTypeIcon {
    @JvmStatic
    fun of(lesson: Lesson, waiting: Boolean): Int = when {
        waiting -> R.drawable.ic_hourglass_small
        lesson.isQuiz() -> R.drawable.ic_rules
        lesson.type.equals("FILE", true) || lesson.type.equals("HTML", true) -> R.drawable.ic_notebook
        else -> R.drawable.ic_play_small
    }
}
