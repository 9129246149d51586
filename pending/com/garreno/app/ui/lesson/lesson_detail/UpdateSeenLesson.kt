package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context

import com.garreno.persistence.download.insertDownloadedItemToDB
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.SeenRequest

import kotlin.math.roundToInt

suspend fun updateSeenLesson(
    downloadItemDB: DownloadItem,
    context: Context,
    seenRequest: SeenRequest,
    passedTime: Boolean,
    time: Int
) {
    // a lesson counts as seen from 80 percent on
    downloadItemDB.lesson_seen = seenRequest.percent >= 80
    // Stored percent only grows; a missing value counts as 0, so 45.6 over 30 stores 46.
    if (seenRequest.percent > (downloadItemDB.lesson_percent_seen ?: 0)) {
        downloadItemDB.lesson_percent_seen = seenRequest.percent.roundToInt()
    }
    downloadItemDB.lesson_last_time_seconds = seenRequest.time_seconds

    // When passedTime is set, the given time overrides the reported position.
    if (passedTime) {
        downloadItemDB.lesson_last_time_seconds = time
    }

    // Writes the row back after all fields are set.
    insertDownloadedItemToDB(context, downloadItemDB)
}
