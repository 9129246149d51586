/*
 * Fetches the download rows whose product matches product_id in one suspend call, straight from
 * the download repository with no further filtering.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

internal suspend fun getAllDownloadsByProduct(
    product_id: Int, appContext: Context
): List<com.garreno.persistence.model.DownloadItem> {
    val downloadsRepository = MyDatabase.getDatabase(appContext).downloadRepository()
    return downloadsRepository.getAllDownloadItemsByProductID(product_id)
}
