/*
 * Merges a progress report into the lesson's stored download row, which is loaded and saved on the
 * IO dispatcher. Nothing happens when the lesson has no download.
 */
package com.garreno.persistence.download

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateLessonProgress(
    appContext: Context, lessonId: Int, percentSeen: Int, lastTimeSeconds: Int
) {
    val downloadItem = withContext(Dispatchers.IO) {
        getDownloadByLessonID(appContext, lessonId)
    }
    downloadItem?.apply {
        // Once set, the seen flag stays set even if a later report is below 80.
        lesson_seen = lesson_seen == true || percentSeen >= 80
        // The percent only grows: a stored 50 with a report of 30 stays 50, while a report of 85
        // becomes 85.
        if (percentSeen > (lesson_percent_seen ?: 0)) lesson_percent_seen = percentSeen
        // The last position is always overwritten, even when the percent is not raised.
        lesson_last_time_seconds = lastTimeSeconds
        withContext(Dispatchers.IO) {
            updateDownload(appContext, this@apply)
        }
    }

}
