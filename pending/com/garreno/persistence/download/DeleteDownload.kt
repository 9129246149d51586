/*
 * Handles one download: the row is passed to writeItem, then deleteFolder's result is returned,
 * which is null when lesson_id is missing.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

internal suspend fun deleteDownload(
    appContext: Context, downloadItem: com.garreno.persistence.model.DownloadItem
): Unit? {
    MyDatabase.getDatabase(appContext).downloadRepository().writeItem(downloadItem)
    return deleteFolder(appContext, downloadItem)

}
