package app.navigation2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson

/** From a lesson detail to another lesson's detail (the lesson card's next/related lesson). */
data class ActionLessonDetailToLessonDetail(val lesson: Lesson, val downloadItem: DownloadItem?) : NavDirections {
    override val actionId: Int get() = R.id.action_lessonDetailFragment_self
    override val arguments: Bundle
        get() = bundleOf("lesson" to lesson, "comment_id" to -1, "downloadItem" to downloadItem)
}
