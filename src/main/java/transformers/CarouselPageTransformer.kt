package transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Carousel pages fade and shrink a little as they leave the centre.
 */
class CarouselPageTransformer(@Suppress("UNUSED_PARAMETER") kind: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val away = abs(position).coerceAtMost(1f)
        page.alpha = 1f - 0.5f * away
        page.scaleY = 1f - 0.1f * away
    }
}
