/*
 * Exposes the download row for a lesson as observable data from the repository, with no suspend
 * call needed.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

fun getDownloadByLessonIDAsLiveData(
    lesson_id: Int, appContext: Context
) = MyDatabase.getDatabase(appContext).downloadRepository()
    .getDownloadItemAsLiveData(lesson_id)
