package com.garreno.app.ui

import android.content.Context
import com.garreno.persistence.download.DownloadManager2

internal suspend fun MainViewModel.checkInvalidDownloads(context: Context) {
    // Passes the days a download stays valid (the first commit read the user id here).
    DownloadManager2.checkInvalidDownloads(eventTracker.downloadValidity(), context)
}
