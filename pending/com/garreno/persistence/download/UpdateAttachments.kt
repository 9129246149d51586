/*
 * Writes each attachment in the list to the attachment DAO one at a time, in list order; an empty
 * list does nothing.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.attachments.AttachmentItem
import com.garreno.persistence.repository.local.MyDatabase
import java.util.ArrayList

internal suspend fun updateAttachments(
    appContext: Context, attachments: ArrayList<AttachmentItem>
) {
    val attachmentDao = MyDatabase.getDatabase(appContext).attachmentDao()
    attachments.forEach {
        attachmentDao.writeItem(it)
    }
}
