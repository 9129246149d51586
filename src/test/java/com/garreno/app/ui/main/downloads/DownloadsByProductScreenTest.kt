/*
 * Opens the downloads-by-product screen in TabsHostActivity with the arguments
 * ActionDownloadsToDownloadsByProductNav builds. It checks that the screen lists only the chosen
 * product's lessons from the local downloads database. Two downloads for different products are
 * inserted first. The list fills asynchronously, so the test idles the main looper until the
 * recycler has items or 10 seconds pass.
 */
package com.garreno.app.ui.main.downloads

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.R
import com.garreno.app.click.DownloadsByProductAdapter
import com.garreno.app.ui.main.TabsHostActivity
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.DownloadsByProduct
import kotlinx.coroutines.runBlocking
import nav.downloads.ActionDownloadsToDownloadsByProductNav
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * One product's downloads (job 40): opened with the arguments the downloads list's direction puts,
 * it lists the lessons kept in the database for that product only.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsByProductScreenTest {
    /**
     * product_name follows the id, so product 1's rows match the group built below; lesson_order
     * reuses the lesson id and module_id is fixed at 1.
     */
    private fun download(lessonId: Int, name: String, productId: Int) = DownloadItem().apply {
        lesson_id = lessonId
        lesson_name = name
        product_id = productId
        product_name = "Product $productId"
        lesson_order = lessonId
        module_id = 1
    }

    @Test
    fun theProductsDownloadsAreListedFromTheDirectionsArguments() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // runBlocking waits for both inserts to finish before the screen opens.
        runBlocking {
            DownloadManager2.insertDownload(context, download(104, "The rule of thirds", 1))
            DownloadManager2.insertDownload(context, download(201, "Knife skills", 2))
        }
        val group = DownloadsByProduct(product_name = "Product 1", product_id = 1)
        val activity = Robolectric.buildActivity(TabsHostActivity::class.java).setup().get()
        // The direction's arguments are used so the screen gets the same keys the downloads list
        // sends.
        activity.open(R.id.downloadsByProductFragment, ActionDownloadsToDownloadsByProductNav(group).arguments)

        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        val deadline = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val shown = (list.adapter as DownloadsByProductAdapter).currentList.map { it.lesson_name }
        // Lesson 201 belongs to product 2, so only lesson 104 may be listed.
        assertEquals(listOf("The rule of thirds"), shown)
    }
}
