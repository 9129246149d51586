/*
 * Every page shares one view type: the layout resource id given to the constructor.
 * onCreateViewHolder uses it both to inflate the binding and to choose the holder class.
 * onBindViewHolder fills the same binding fields whichever holder it gets, so the two holder kinds
 * differ only in the layout they were inflated from and their own animation reset.
 */
package com.garreno.app.ui.main.home.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeHighlightBinding
import app.util.media.loadImage
import com.garreno.app.R
import com.garreno.persistence.model.Highlight

/**
 * Pages of the home carousel, one per highlight, in the page layout the header asks for
 * (item_home_carousel_card_cards for the carousel_card header, item_home_carousel_cards
 * otherwise). The first button blinks when the highlight says so; each button calls its listener.
 */
class CarouselAdapter(
    private val firstButtonListener: (Highlight) -> Unit,
    private val secondButtonListener: (Highlight) -> Unit,
    private val layout: Int
) : ListAdapter<Highlight, RecyclerView.ViewHolder>(HighlightDiff()) {

    class HighlightDiff : DiffUtil.ItemCallback<Highlight>() {
        /**
         * Pages count as the same highlight when their ids match; contents are compared with
         * Highlight's equals, so a page rebinds only when that reports a change.
         */
        override fun areItemsTheSame(oldItem: Highlight, newItem: Highlight) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Highlight, newItem: Highlight) = oldItem == newItem
    }

    /**
     * Returning the layout id as the view type means one adapter never mixes layouts, and the id
     * reaches onCreateViewHolder unchanged.
     */
    override fun getItemViewType(position: Int) = layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = HomeHighlightBinding.inflate(LayoutInflater.from(parent.context), parent, viewType)
        // Any layout other than item_home_carousel_card_cards, including the default one, gets a
        // CarouselViewHolder.
        return if (viewType == R.layout.item_home_carousel_card_cards) {
            CarouselCardViewHolder(this, binding)
        } else {
            CarouselViewHolder(this, binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val highlight = getItem(position)
        // Only these two holder classes are created above, so the else branch leaves any other
        // holder unbound.
        val binding = when (holder) {
            is CarouselViewHolder -> holder.binding
            is CarouselCardViewHolder -> holder.binding
            else -> return
        }
        binding.title.text = highlight.title
        binding.subtitle.text = highlight.subtitle
        // A null or empty subtitle hides its view, so an item without one shows no blank line.
        binding.subtitle.visibility = if (highlight.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.image.loadImage("${highlight.image_mobile}", ImageView.ScaleType.CENTER_CROP, R.drawable.placeholder_image)
        val first = binding.liveButton as android.widget.TextView
        first.text = highlight.first_button?.title
        // A button whose title is null or empty is hidden, but its click listener is still set.
        first.visibility = if (highlight.first_button?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Each bind replaces the listener, so a recycled page reports the highlight it shows now,
        // not the one it showed before.
        first.setOnClickListener { firstButtonListener(highlight) }
        binding.secondButton.text = highlight.last_button?.title
        binding.secondButton.visibility = if (highlight.last_button?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.secondButton.setOnClickListener { secondButtonListener(highlight) }
        // Blinks only while the highlight asks for it; a recycled page stops its old blink.
        if (holder is CarouselViewHolder) {
            CarouselViewHolder.clearAnimations(holder)
            if (highlight.blink_button == true) first.startAnimation(holder.liveButtonAnimation)
        } else if (holder is CarouselCardViewHolder) {
            CarouselCardViewHolder.clearAnimations(holder)
            if (highlight.blink_button == true) first.startAnimation(holder.liveButtonAnimation)
        }
    }
}
