/*
 * Binds products into home cards through a diffing list adapter with one view type and a
 * ProductViewHolder that carries the adapter, listener and binding. Each bind decides whether the
 * no-access mask shows, sizes the card from availableWidth and a ratio string read from a dimen
 * resource, then posts image loads to run after the layout change. Tapping the card hands the
 * bound product to the listener.
 */
package ui.home

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import L6.ProductInteraction as ProductListener
import app.ui.binding.HomeProductCardBinding
import androidx.core.content.res.ResourcesCompat
import product.ProductDiffCallback
import app.util.media.*
import util.CollectionUtils
import parsing.NumberParser
import com.garreno.persistence.model.Product
import com.garreno.app.R
import kotlin.math.min

class ProductAdapter(
   val listener: ProductListener,
   val availableWidth: Int
) : ListAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback()) {

   /**
    * Offsets the product id by 3000, so id 7 gives 3007 and a null id gives 3000.
    */
   override fun getItemId(position: Int): Long {
      val itemId = (currentList[position] as Product).id
      return ((itemId ?: 0) + 3000).toLong()
   }

   override fun getItemViewType(position: Int): Int {
      return R.layout.item_row
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val binding = HomeProductCardBinding.inflate(
         LayoutInflater.from(parent.context),
         parent,
         false
      )

      return ProductViewHolder(
         this,
         listener,
         binding
      )
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      if (holder is ProductViewHolder) {
         val item = getItem(position)
         val binding:HomeProductCardBinding = holder.binding

         binding.card.setOnClickListener { holder.listener?.onProduct(item) }

         val accessBanner = binding.noAccessMask
         // Shown only when can_access is not true and the listener has a non-empty noAccessImage;
         // a null listener keeps it hidden.
         val showAccessBanner = item.can_access != true &&
            !holder.listener?.noAccessImage.isNullOrEmpty()
         accessBanner.visibility = if (showAccessBanner) View.VISIBLE else View.GONE

         // Card width: available width divided by the float value of the dimen resource
         val imageWidth = holder.adapter.availableWidth /
            ResourcesCompat.getFloat(holder.itemView.context.resources, R.dimen.item_image_width_divider)
         var layoutParams = binding.card.layoutParams as ConstraintLayout.LayoutParams

         val value = TypedValue()
         // Resolves the dimen to its string form; the !! below throws if the resource has no
         // string value.
         binding.getConstraintRoot().context.resources.getValue(R.dimen.item_image_landscape_scale_ratio, value, true)

         val result = value.string!!.split(":")
         // Second part of the ratio larger than the first: use the narrower card width
         if (result.size > 1 && (NumberParser.toIntOrNull(result[1]) ?: 0) > (NumberParser.toIntOrNull(result[0]) ?: 0)) {
            layoutParams.height = 0.dpToPx()
            layoutParams.width = min(CollectionUtils.roundToInt(imageWidth), 160.dpToPx())
            layoutParams.matchConstraintMaxHeight = 250.dpToPx()
         }
         else {
            // Clears the 250dp max height the narrow branch may have left on a recycled card.
            layoutParams.matchConstraintMaxHeight = 0
            layoutParams.height = 0.dpToPx()
            layoutParams.width = min(CollectionUtils.roundToInt(imageWidth), 280.dpToPx())
         }
         binding.card.layoutParams = layoutParams

         binding.card.post {
            // The thumb loads after layout; the no-access mask image only while the mask shows.
            binding.thumb.loadImage("${item.thumb}", ImageView.ScaleType.CENTER_CROP, R.drawable.placeholder_product)
            if (binding.noAccessMask.visibility == View.VISIBLE) binding.noAccessMask.loadImage("${holder.listener?.noAccessImage}")
         }
      }
   }
}
