/*
 * Clears every download returned by getDownloadItems: each row goes to writeItem, then
 * deleteFolder handles its path and attachments, in that order.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

internal suspend fun deleteAllDownloads(
    appContext: Context
) {
    val downloadsRepository = MyDatabase.getDatabase(appContext).downloadRepository()
    val downloads = downloadsRepository.getDownloadItems()
    downloads.forEach { it ->
        downloadsRepository.writeItem(it)
        deleteFolder(appContext, it)
    }
}
