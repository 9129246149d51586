/*
 * Looks up one download row by its download id; the return is nullable, so callers must handle a
 * missing row.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

internal suspend fun getDownloadByDownloadID(
    appContext: Context,
    downloadId: Long
): com.garreno.persistence.model.DownloadItem? {
    val downloadsRepository = MyDatabase.getDatabase(appContext).downloadRepository()
    return downloadsRepository.getDownloadItem(downloadId)
}
