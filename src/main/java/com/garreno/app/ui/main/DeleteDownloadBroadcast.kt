/*
 * Deletes a download, then broadcasts its status, carrying the item, to this app's own receivers.
 */
package com.garreno.app.ui.main

import android.content.Context
import android.content.Intent
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem

suspend fun deleteDownloadBroadcast(context: Context, item: DownloadItem) {
    DownloadManager2.deleteDownload(context,item)
    val intent = Intent().apply {
        // The action contains the package name, and setPackage limits delivery to this app.
        action = "status_${context.packageName}"
        setPackage(context.packageName)
        putExtra(DownloadItem::class.java.name, item)
    }

    context.sendBroadcast(intent)
}
