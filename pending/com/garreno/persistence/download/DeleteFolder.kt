/*
 * Clears the files tied to one download. Its download_path is passed to d_2.g. Then the lesson's
 * downloaded attachments are loaded on the IO dispatcher, and each one is removed through the
 * attachment DAO, with its file path also passed to d_2.g.
 */
package com.garreno.persistence.download

import android.content.Context
import com.bumptech.glide.d_2
import com.garreno.persistence.repository.local.MyDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteFolder(
    appContext: Context, downloadItem: com.garreno.persistence.model.DownloadItem
): Unit? {
    downloadItem.download_path?.let { d_2.g(File(it)) }
    val attachmentDao = MyDatabase.getDatabase(appContext).attachmentDao()
    // Without a lesson id the attachments are skipped and null is returned, though download_path
    // has already been handled above.
    val lesson_id = downloadItem.lesson_id ?: return null
    withContext(Dispatchers.IO) {
        getDownloadedAttachmentsByLessonID(appContext, lesson_id)
    }.forEach {
            attachmentDao.deleteItem(it)
            it.filePath?.let { path -> d_2.g(File(path)) }
    }
    return Unit
}
