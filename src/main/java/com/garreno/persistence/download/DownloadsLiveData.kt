package com.garreno.persistence.download

import android.content.Context
import androidx.lifecycle.LiveData
import com.garreno.persistence.model.DownloadItem

/**
 * Every stored download, newest first (DownloadDao.getDownloads), as LiveData that Room's
 * invalidation tracker reloads whenever the Downloads table changes, so the downloads screen
 * follows inserts, progress and deletions.
 */
fun DownloadManager2.downloadsLiveData(context: Context): LiveData<List<DownloadItem>> {
    val database = getAppDatabase(context)
    return database.invalidationTracker.createLiveData(arrayOf("Downloads"), false) {
        database.downloadDao().getDownloads()
    }
}
