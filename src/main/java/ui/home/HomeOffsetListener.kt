/*
 * Drives the home header's collapse effects from the app bar's vertical offset. Each callback
 * turns the offset into a collapse fraction, then starts or cancels the fragment's highlight
 * timer, adds or removes a page indicator on the pager, shrinks the content list's top margin, and
 * fades the labels, buttons and arrow. Views are looked up through the fragment's content view on
 * every call, so absent views are skipped. The scroll range is read once and cached after its
 * first positive value.
 */
package ui.home

import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util.media.dpToPx
import app.views.PageIndicatorDecoration
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.min

class HomeOffsetListener(
    private val fragment: HomeFragment
): AppBarLayout.OnOffsetChangedListener {

    /**
     * -1 marks the range as not read yet; it is read until positive and then kept, so later layout changes
     * are not picked up.
     */
    private var cachedScrollRange = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Returning once detached matters because the fading steps call requireContext.
        if (!fragment.isAdded) return

        if (cachedScrollRange <= 0) {
            cachedScrollRange = appBarLayout?.totalScrollRange ?: 0
        }

        // Fraction of the collapse, e.g. offset -150 with range 300 gives 0.5. A range of 0
        // gives 0.
        val denominator = if (cachedScrollRange > 0) abs(verticalOffset).toFloat().div(cachedScrollRange) else 0F

        // Below 20% collapse the highlight timer is started; at 20% or more it is cancelled, on
        // every offset change.
        if (denominator < 0.2F) {
            fragment.startHighlightTimer()
        } else {
            fragment.cancelHighlightTimer()
        }

        fragment.contentView?.findViewById<ViewPager2>(R.id.pager).apply {
            if (denominator < 0.5F) {
                this?.let {
                    // Adds at index 0 only when index 0 is not already an indicator, so repeated
                    // callbacks don't stack decorations.
                    if (it.itemDecorationCount == 0 || it.getItemDecorationAt(0) !is PageIndicatorDecoration) {
                        fragment.contentView?.findViewById<ViewPager2>(R.id.pager)?.addItemDecoration(
                            PageIndicatorDecoration(),
                            0
                        )
                    }
                }
            } else {
                // From half collapse on, index 0 is removed only when it is the indicator, leaving
                // other decorations alone.
                this?.let {
                    if (it.itemDecorationCount > 0 &&
                        it.getItemDecorationAt(0) is PageIndicatorDecoration
                    ) {
                        fragment.contentView?.findViewById<ViewPager2>(R.id.pager)?.removeItemDecorationAt(
                            0
                        )
                    }
                }
            }
        }

        fragment.contentView?.findViewById<RecyclerView>(R.id.contentScreen)?.apply {
            val topMargin = (layoutParams as? MarginLayoutParams)?.topMargin
                ?: 0

            // The margin goes from 16dp when expanded to 0 when collapsed; for example, fraction
            // 0.5 gives 8dp.
            val targetTopMargin = ((1F - denominator) * 16.dpToPx()).toInt()

            // A 1px tolerance avoids reassigning layout params, and the relayout that follows, on
            // tiny offset changes.
            if (abs(topMargin - targetTopMargin) > 1) {
                val llp = layoutParams as AppBarLayout.LayoutParams
                val start = (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
                val end = (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
                val bottom = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
                llp.setMargins(
                    start,
                    targetTopMargin,
                    end,
                    bottom
                )
                layoutParams = llp
            }
        }

        fragment.contentView?.findViewById<TextView>(R.id.title)?.apply {
            // Alpha stays 1 until multiplier times fraction passes 1.5, then falls linearly. For
            // example, with a multiplier of 3, alpha is 1 up to fraction 0.5 and 0.4 at fraction
            // 0.7.
            alpha = min(
                1.0,
                2.5 - ResourcesCompat.getFloat(fragment.requireContext().resources, R.dimen.header_label_m2) * denominator
            ).toFloat()
        }

        fragment.contentView?.findViewById<ImageView>(R.id.icon_arrow)?.apply {
            // The arrow fades in as the header collapses; for example, fraction 0.1 gives 0.6.
            alpha = (6F * denominator)
        }

        fragment.contentView?.findViewById<TextView>(R.id.subtitle)?.apply {
            alpha = min(
                1.0,
                2.5 - ResourcesCompat.getFloat(fragment.requireContext().resources, R.dimen.header_label_m1) * denominator
            ).toFloat()
        }

        fragment.contentView?.findViewById<AppCompatButton>(R.id.button_paid)?.apply {
            // The buttons start from 2.8 rather than 2.5, so with equal multipliers they stay
            // opaque a little longer than the labels.
            alpha = min(
                1.0,
                2.8 - ResourcesCompat.getFloat(fragment.requireContext().resources, R.dimen.header_button_m2) * denominator
            ).toFloat()
        }

        fragment.contentView?.findViewById<AppCompatButton>(R.id.button_free)?.apply {
            // This uses the same multiplier resource as the paid button, so both buttons fade
            // together.
            alpha = min(
                1.0,
                2.8 - ResourcesCompat.getFloat(fragment.requireContext().resources, R.dimen.header_button_m2) * denominator
            ).toFloat()
        }
    }
}
