package com.garreno.app.ui

import android.content.Context
import com.garreno.persistence.download.DownloadManager2

internal suspend fun MainViewModel.checkInvalidDownloads(context: Context) {
    // Passes the tracker's user id along with the context.
    DownloadManager2.checkInvalidDownloads(eventTracker.getUserId() ?: 0, context)
}
