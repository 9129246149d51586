package ui.home

import L6.ProductInteraction
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeProductCardBinding

/**
 * One product card of a home category row; listener is the home screen (null: taps do nothing).
 */
class ProductViewHolder(
    val adapter: ProductAdapter,
    val listener: ProductInteraction?,
    val binding: HomeProductCardBinding
) : RecyclerView.ViewHolder(binding.rootView)
