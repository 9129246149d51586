package com.garreno.app.ui.main.downloads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.R
import com.garreno.app.ui.main.TabsHostActivity
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.DownloadsByProduct
import kotlinx.coroutines.runBlocking
import nav.downloads.ActionDownloadsToDownloadsByProductNav
import org.junit.Assert.assertTrue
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
    private fun download(lessonId: Int, name: String, productId: Int) = DownloadItem().apply {
        lesson_id = lessonId
        lesson_name = name
        product_id = productId
        product_name = "Product $productId"
        lesson_order = lessonId
        module_id = 1
    }

    private fun shownTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theProductsDownloadsAreListedFromTheDirectionsArguments() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        runBlocking {
            DownloadManager2.insertDownload(context, download(104, "The rule of thirds", 1))
            DownloadManager2.insertDownload(context, download(201, "Knife skills", 2))
        }
        val group = DownloadsByProduct(product_name = "Product 1", product_id = 1)
        val activity = Robolectric.buildActivity(TabsHostActivity::class.java).setup().get()
        activity.open(R.id.downloadsByProductFragment, ActionDownloadsToDownloadsByProductNav(group).arguments)

        val deadline = System.currentTimeMillis() + 10_000
        while (!shownTexts(activity.window.decorView).contains("The rule of thirds") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val shown = shownTexts(activity.window.decorView)
        assertTrue("shown: $shown", shown.contains("The rule of thirds") && !shown.contains("Knife skills"))
    }
}
