/*
 * Sweeps the download table in three passes: rows whose file is missing on disk, rows matched by a
 * three-hour timeout query, and rows older than a lifetime given in days. Each matched row is
 * passed to writeItem. The last two passes also call deleteFolder for the row.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase
import java.io.File
import java.util.Calendar
import logging.AppLogger

internal suspend fun checkInvalidDownloads(
    daysLifeTimeLessons: Int,
    appContext: Context
) {
    val downloadsRepository = MyDatabase.getDatabase(appContext).downloadRepository()

    // Finished downloads whose file is no longer on disk
    val list = downloadsRepository.getDownloadItems()

    list.forEach { item ->
        val file = File(item.download_path.toString())
        // Only the row is passed on in this pass; no folder or attachment cleanup is done for
        // missing files.
        if (!file.exists()) {
            if (AppLogger.loggerCount() > 0) {
                AppLogger.log()
            }
            downloadsRepository.writeItem(item)
        }
    }

    // Downloads that have not finished within three hours
    val currentTime = Calendar.getInstance()
    // The cutoff is three hours before now, so at 15:00 the timeout query gets the millis for
    // 12:00 today.
    currentTime.add(Calendar.HOUR, -3)
    val last3Hour = currentTime.timeInMillis
    val timeOutDownloads = downloadsRepository.getItemsInTimeOut(last3Hour)
    timeOutDownloads.forEach { item ->
        downloadsRepository.writeItem(item)
        deleteFolder(appContext, item)
    }

    // Finished downloads older than the allowed lifetime in days
    val calendar = java.util.Calendar.getInstance()
    val currentDay = calendar.timeInMillis

    // Steps back whole calendar days, so with daysLifeTimeLessons 7 at noon on the 10th the cutoff
    // is noon on the 3rd.
    calendar.add(Calendar.DAY_OF_MONTH, daysLifeTimeLessons * -1)
    val currentTimeInMillis = calendar.timeInMillis

    val lastDownloads = downloadsRepository.getItemsWithDownloadedStatusInLessLifeTime(currentTimeInMillis)
    if (AppLogger.loggerCount() > 0) {
        AppLogger.log()
    }

    lastDownloads.forEach { item ->
        downloadsRepository.writeItem(item)
        deleteFolder(appContext, item)
    }
}
