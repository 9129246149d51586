package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

/** The database the download functions of DownloadManager2.kt work on. */
fun getAppDatabase(context: Context): MyDatabase = MyDatabase.getInstance(context)

/**
 * True when a download made at downloadedAt (ms) is older than validDays days; a download with no
 * date counts as invalid.
 */
fun isInvalid(downloadedAt: Long?, validDays: Int): Boolean =
    downloadedAt == null || System.currentTimeMillis() - downloadedAt > validDays * 86400000L
