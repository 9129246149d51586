package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context

import com.garreno.persistence.download.DownloadManager2.insertDownload as insertDownloadedItemToDB
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.SeenRequest

import kotlin.math.roundToInt
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun updateSeenLesson(
    downloadItemDB: DownloadItem,
    context: Context,
    seenRequest: SeenRequest,
    passedTime: Boolean,
    time: Int
) {
    // a lesson counts as seen from 80 percent on, and stays seen
    downloadItemDB.lesson_seen = downloadItemDB.lesson_seen == true || seenRequest.percent >= 80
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

/**
 * Runs updateSeenLesson in the view model's scope (LessonDetailViewModel.seenLesson, Java, starts
 * it this way for a downloaded lesson).
 */
fun launchSeenLessonUpdate(
    viewModel: androidx.lifecycle.ViewModel,
    downloadItemDB: DownloadItem,
    context: Context,
    seenRequest: SeenRequest,
    passedTime: Boolean,
    time: Int
) {
    viewModel.viewModelScope.launch { updateSeenLesson(downloadItemDB, context, seenRequest, passedTime, time) }
}
