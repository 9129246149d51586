/*
 * Reacts to the system download-complete broadcast by reading the finished download's row from the
 * platform DownloadManager. It turns that row's status and failure reason into a local status code
 * and message, then hands them to updateDownload. updateDownload loads the matching stored
 * DownloadItem through DownloadManager2, saves the new status and rebroadcasts the item to the
 * app's own package. It posts a notification only for completed or failed downloads. Statuses
 * other than successful or failed leave the stored item untouched.
 */
package com.garreno.app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garreno.app.R
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.DisplayNotification

class DownloadCompleteReceiver : BroadcastReceiver() {

    /**
     * Runs in a main-thread coroutine. When no stored item matches downloadID, nothing is saved,
     * broadcast or shown. Only the first match is updated, and text is used only as the body of
     * the failure notification.
     */
    private fun updateDownload(context: Context,downloadID:Long, downloadstatus: Int,text:String?) {
        CoroutineScope(Dispatchers.Main).launch {
            val update = DownloadManager2.getDownloadsById(context, downloadID)
            if (update.isEmpty()) {
                return@launch
            }
            val item = update[0]
            item.download_status = downloadstatus
            DownloadManager2.updateDownload(context, item)
            val localIntent = Intent()
            // The action is built from the package name, and setPackage limits delivery to
            // components of this app; the updated item travels under the DownloadItem class name
            // as key.
            localIntent.action = "status_" + context.packageName
            localIntent.setPackage(context.packageName)
            localIntent.putExtra(DownloadItem::class.java.name, item)
            context.sendBroadcast(localIntent)

            // 3: completed, 4: failed
            if (downloadstatus == 3) {
                // Status 2, or any other value, posts nothing. The notification ID falls back to 1
                // when the item has no download_ID.
                DisplayNotification().buildNotification(
                    context,
                    context.getString(R.string.download_complete),
                    item.lesson_name.toString(), item.download_ID?.toInt() ?: 1
                )
            } else if (downloadstatus == 4) {
                DisplayNotification().buildNotification(
                    context, context.getString(R.string.download_failed),
                    text, item.download_ID?.toInt() ?: 1
                )
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives a null action, so it returns here just like any unrelated broadcast.
        if (intent?.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            return
        }
        // -1 is the default when the extra is absent, so the check below drops broadcasts that
        // carry no ID.
        val id = (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))
        if (id < 0) {
            return
        }
        val manager = context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val qry = DownloadManager.Query()
        qry.setFilterById(id)
        // The query is filtered to this one ID, so the first row is the download that just ended.
        val cursor = manager.query(qry)
        if (cursor.moveToFirst()) {
            val numRows = cursor.count.toLong()
            if (numRows > 0) {
                val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                // Both default to 0 when a column is missing. A status of 0 matches neither branch
                // below and returns early, and a reason of 0 falls to the generic error message.
                var code = 0
                var errorCode = 0
                if (columnIndex >= 0) {
                    code = cursor.getInt(columnIndex)
                }
                val columnIndexErrorCode = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                if (columnIndexErrorCode >= 0) {
                    errorCode = cursor.getInt(columnIndexErrorCode)
                }
                var downloadStatus = -1
                val message: String?
                when (code) {
                    // Failed maps to 4, and the reason picks the message. For example,
                    // ERROR_INSUFFICIENT_SPACE gives the space error text, while unlisted reasons
                    // get the generic one.
                    DownloadManager.STATUS_FAILED -> {
                        downloadStatus = 4
                        message = when (errorCode) {
                            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> context.getString(R.string.file_exists_error)
                            DownloadManager.ERROR_FILE_ERROR -> context.getString(R.string.file_error)
                            DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> context.getString(R.string.error_occurred)
                            DownloadManager.ERROR_HTTP_DATA_ERROR -> context.getString(R.string.error_occurred)
                            DownloadManager.ERROR_INSUFFICIENT_SPACE -> context.getString(R.string.space_error)
                            DownloadManager.ERROR_DEVICE_NOT_FOUND -> context.getString(R.string.file_error)
                            DownloadManager.ERROR_CANNOT_RESUME -> context.getString(R.string.error_occurred)
                            else -> context.getString(R.string.error_occurred)
                        }
                        updateDownload(context,id, downloadStatus, message)
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        // Success maps to 3. The message is left empty because the completion
                        // notification shows the lesson name instead.
                        downloadStatus = 3
                        message = ""
                        updateDownload(context,id, downloadStatus,message)
                    }
                    else -> {
                        // Pending, running or paused downloads are not recorded, so the cursor is
                        // closed here before leaving early.
                        cursor.close()
                        return
                    }
                }
            }
        } else {
            // no record for this id in the system download manager
            updateDownload(context,id, 2,null)
        }
        cursor.close()
    }

}
