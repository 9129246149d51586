/*
 * Passes a new download row to the repository's insertItem, getting the database from the given
 * context on every call.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

internal suspend fun insertDownload(
    appContext: Context, downloadItem: com.garreno.persistence.model.DownloadItem
) {
    val downloadsRepository = MyDatabase.getDatabase(appContext).downloadRepository()
    downloadsRepository.insertItem(downloadItem)
}
