/*
 * Runs a one-shot countdown whose finish either moves a lesson screen on to its next step or
 * advances a home page carousel, and nothing happens on the ticks. Each constructor fixes the mode
 * and stores the matching fragment as a BaseFragment. onFinish branches on that mode and casts the
 * fragment back to the concrete type, so the mode and the fragment type must stay paired. The
 * lesson branch reads the current lesson from the fragment's view model and navigates only when
 * the current destination allows it. The home branch turns the pager one page and restarts the
 * fragment's highlight timer.
 */
package app.navigation2

import android.os.CountDownTimer
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.Lesson
import com.garreno.app.api.Resource
import androidx.navigation.fragment.findNavController

class AutoAdvanceTimer : CountDownTimer {

    /**
     * Set to 0 only by the lesson constructor and to 1 only by the home constructor; onFinish
     * treats any value other than 0 as the home case.
     */
    val mode: Int
    val fragment: BaseFragment

    // Counts down five seconds before moving on from the lesson
    constructor(fragment: LessonDetailFragment) : super(5000L, 1000L) {
        // With 5000 ms total and 1000 ms intervals, the timer fires onFinish once about five
        // seconds after start().
        this.mode = 0
        this.fragment = fragment
    }

    // Advances the home pager when the given time has passed
    constructor(millis: Long, fragment: HomeFragment) : super(millis, 1000L) {
        this.mode = 1
        this.fragment = fragment
    }

    override fun onFinish() {
        when (mode) {
            // Verify lesson and navigate in LessonDetailFragment
            0 -> {
                val fragment = this.fragment as LessonDetailFragment
                val binding = fragment.binding
                if (binding.nextLessonLayout.rootView.visibility == View.VISIBLE) {
                    fragment.resetViews()
                }
                val responseDetails = fragment.commentViewModel.responseDetails.value
                // Both casts are to nullable types, so a null response or null data gives a null
                // lesson and the whole step is skipped.
                val lesson = (responseDetails as Resource<*>?)?.data as Lesson?
                if (lesson != null) {
                    fragment.hideMediaPlayer()
                    if (lesson.action != null) {
                        fragment.setBackwardTransitions()
                        val navController = fragment.findNavController()
                        // The action is checked against the current destination before navigate,
                        // because navigate throws when the current destination does not define
                        // that action, for example after the user has already left the screen.
                        ActionLessonDetailToGetLesson(lesson.copy(null), "", -1).let { directions ->
                            if (navController.currentDestination?.getAction(directions.actionId) != null) navController.navigate(directions)
                        }
                    }
                }
            }
            // Advance ViewPager2 in HomeFragment
            else -> {
                val fragment = this.fragment as HomeFragment
                val viewPager = fragment.contentView?.findViewById<ViewPager2>(R.id.view_pager)
                viewPager?.let { pager ->
                    val adapter = pager.adapter
                    val itemCount = adapter?.itemCount ?: 0
                    val currentItem = pager.currentItem
                    // Wraps from the last page to the first: with 4 items, page 3 goes to 0 and
                    // page 1 goes to 2; with no adapter itemCount is 0, so the result is 0.
                    val nextItem = if (currentItem < itemCount - 1) currentItem + 1 else 0
                    pager.setCurrentItem(nextItem, true)
                    // Re-start the highlight timer
                    fragment.cancelHighlightTimer()
                    // Runs only when the pager view was found; if contentView or the pager is
                    // null, neither the page change nor the restart happens.
                    fragment.startHighlightTimer()
                }
            }
        }
    }

    /**
     * Only completion matters here.
     */
    override fun onTick(millisUntilFinished: Long) {
        // no-op
    }
}
