package handlers

import androidx.viewpager2.widget.ViewPager2
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.Highlight

/**
 * Posted once the carousel pager has its first page: the header background becomes the blurred
 * image of the highlight shown.
 */
class PagerBackgroundTask(
    private val highlights: List<Highlight>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val pager: ViewPager2,
    private val fragment: HomeFragment
) : Runnable {
    override fun run() {
        val image = highlights?.getOrNull(pager.currentItem)?.image_mobile ?: return
        if (fragment.isAdded) fragment.setPagerBackground(image)
    }
}
