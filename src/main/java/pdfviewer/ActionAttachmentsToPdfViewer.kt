package pdfviewer

import android.os.Bundle
import androidx.navigation.NavDirections
import app.navigation2.ActionLessonDetailToPdfReader
import com.garreno.app.R
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson

/**
 * From the attachments list to the PDF reader with one attachment: the reader gets the same
 * arguments as from the lesson detail (lesson, title, fileURL, downloadItem, attachment), marked as
 * an attachment.
 */
data class ActionAttachmentsToPdfViewer(
    val downloadItem: DownloadItem?,
    val lesson: Lesson?,
    val title: String?,
    val link: String?,
    val attachmentExternal: Attachment?
) : NavDirections {
    override val actionId: Int = R.id.action_attachmentsFragment_to_pdfReaderFragment

    override val arguments: Bundle
        get() = ActionLessonDetailToPdfReader(downloadItem, lesson, title, link, true, attachmentExternal).arguments
}
