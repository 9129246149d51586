/*
 * Prints the seen percentage to standard output, then passes the whole download row to the
 * repository's updateItem to store its current fields.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

internal suspend fun updateDownload(
    appContext: Context,
    downloadItem: com.garreno.persistence.model.DownloadItem
) {
    println("download_update = ${downloadItem.lesson_percent_seen}%" + " -")
    val downloadsRepository = MyDatabase.getDatabase(appContext).downloadRepository()
    downloadsRepository.updateItem(downloadItem)
}
