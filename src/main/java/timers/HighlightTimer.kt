package timers

import android.os.CountDownTimer
import androidx.viewpager2.widget.ViewPager2
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment

/**
 * Auto-advance of the home carousel: when the time runs out the next highlight shows (after the
 * last, the first); the page change starts the next timer.
 */
class HighlightTimer(millis: Long, private val fragment: HomeFragment) : CountDownTimer(millis, millis) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        val pager = fragment.contentView?.findViewById<ViewPager2>(R.id.viewpager) ?: return
        val count = pager.adapter?.itemCount ?: 0
        if (count > 1) {
            pager.setCurrentItem((pager.currentItem + 1) % count, true)
        }
    }
}
