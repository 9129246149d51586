/*
 * Gives the live list of downloaded items like getDownloads, but narrowed by the repository to one
 * product_id.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

fun getDownloadsByProduct(product_id: Int, appContext: Context) = MyDatabase.getDatabase(appContext)
    .downloadRepository().getAllLiveDownloadedItemsByProductID(product_id)
