package paging

import androidx.viewpager2.widget.ViewPager2
import com.garreno.app.ui.main.home.HomeFragment

/**
 * Each highlight shown restarts the auto-advance timer, and on the carousel_card header gives the
 * background its image.
 */
class HomePageChangeCallback(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") kind: Int) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (!fragment.isAdded) return
        fragment.startHighlightTimer()
        val image = fragment.viewModel.home?.highlights?.getOrNull(position)?.image_mobile
        if (image != null && fragment.viewModel.state == "carousel_card") {
            fragment.setPagerBackground(image)
        }
    }
}
