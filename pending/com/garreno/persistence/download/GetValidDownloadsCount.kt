/*
 * Builds a live count of downloads newer than a lifetime cutoff taken from the current clock.
 */
package com.garreno.persistence.download

import android.content.Context
import androidx.lifecycle.LiveData
import com.garreno.persistence.repository.local.MyDatabase

fun getValidDownloadsCount(
    daysLifeTimeLessons: Int, appContext: Context
): LiveData<Int> {
    val downloadsRepository = MyDatabase.getDatabase(appContext).downloadRepository()
    // Int times Long is computed in Long, so large day counts do not overflow; 30 days subtracts
    // 2,592,000,000 ms.
    val currentTimeInMillis = System.currentTimeMillis() - daysLifeTimeLessons * 86400000L

    return downloadsRepository.getLiveValidDownloadedCount(currentTimeInMillis)
}
