package attachmentsnav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson

/**
 * Arguments of AttachmentsFragment, as ActionLessonToAttachments puts them: the lesson (required)
 * and its download, if any (missing from the first commit).
 */
data class AttachmentsFragmentArgs(val lesson: Lesson, val downloadItem: DownloadItem?) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AttachmentsFragmentArgs {
            bundle.classLoader = AttachmentsFragmentArgs::class.java.classLoader
            val lesson = bundle.getParcelable<Lesson>("lesson")
                ?: throw IllegalArgumentException("Required argument \"lesson\" is missing")
            return AttachmentsFragmentArgs(lesson, bundle.getParcelable("downloadItem"))
        }
    }
}
