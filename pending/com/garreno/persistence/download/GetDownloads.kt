/*
 * Returns the repository's live list of downloaded items for observers, without suspending.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

fun getDownloads(
    appContext: Context
) = MyDatabase.getDatabase(appContext).downloadRepository().getLiveDownloadedItems()
