/*
 * Suspending view-model extension that only forwards the context to
 * DownloadManager2.deleteAllDownloads.
 */
package com.garreno.app.ui

import android.content.Context
import com.garreno.persistence.download.DownloadManager2

internal suspend fun MainViewModel.deleteAllDownloads(context: Context) {
    DownloadManager2.deleteAllDownloads(context)
}
