/*
 * Mirrors a favorite change onto a downloaded lesson's stored record by setting lesson_favorite on
 * the given item, then writing it back.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context

import com.garreno.persistence.download.DownloadManager2.insertDownload as insertDownloadedItemToDB
import com.garreno.persistence.model.DownloadItem

suspend fun updateDownloadFavorite(downloadItemDB: DownloadItem, context: Context, newValue: Boolean) {
    downloadItemDB.lesson_favorite = newValue
    // The caller's object is changed before this insert, so it holds the new value even if the
    // write fails.
    insertDownloadedItemToDB(context, downloadItemDB)
}
