package lessonnav

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson

/** GetLessonFragment's routes, one per kind of lesson, with the arguments each screen reads. */

/** A video, audio, file or HTML lesson opens in the lesson detail screen. */
data class LessonDetailDirections(val lesson: Lesson, val commentId: Int = -1, val downloadItem: DownloadItem? = null) : NavDirections {
    override val actionId: Int get() = R.id.action_getLessonFragment_to_lessonDetailFragment
    override val arguments: Bundle
        get() = bundleOf("lesson" to lesson, "comment_id" to commentId, "downloadItem" to downloadItem)
}

/** A quiz lesson opens the quiz (QuizFragmentArgs reads "lesson"). */
data class ToQuizDirections(val lesson: Lesson) : NavDirections {
    override val actionId: Int get() = R.id.action_getLessonFragment_to_quizFragment
    override val arguments: Bundle get() = bundleOf("lesson" to lesson)
}

/** An external URL lesson shown inside the app, in the web page screen. */
data class OpenUrlDirections(val url: String, val isHtmlLesson: Boolean = false) : NavDirections {
    override val actionId: Int get() = R.id.action_getLessonFragment_to_webviewFragment
    override val arguments: Bundle get() = bundleOf("url" to url, "isHtmlLesson" to isHtmlLesson)
}
