/*
 * Returns the attachment rows the download repository reports as downloaded for a lesson;
 * deleteFolder calls it on the IO dispatcher before removing them.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.attachments.AttachmentItem
import com.garreno.persistence.repository.local.MyDatabase

internal suspend fun getDownloadedAttachmentsByLessonID(
    appContext: Context, lesson_id: Int
): List<AttachmentItem> {
    val downloadsRepository = MyDatabase.getDatabase(appContext).downloadRepository()
    return downloadsRepository.getDownloadedAttachments(lesson_id)
}
