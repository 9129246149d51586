/*
 * Returns the first download row found for a lesson, or null when the list is empty; any further
 * rows for the same lesson are ignored.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase

internal suspend fun getDownloadByLessonID(appContext: Context, lesson_id: Int): DownloadItem? {
    val downloadsRepository = MyDatabase.getDatabase(appContext).downloadRepository()
    return downloadsRepository.getDownloadItemsByLessonID(lesson_id).firstOrNull()
}
