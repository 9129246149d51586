package adapters

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.Product

/** Purchased products are the same row when their ids match; contents when the whole product is equal. */
class PurchaseDiffCallback : DiffUtil.ItemCallback<Product>() {
    override fun areItemsTheSame(oldItem: Product, newItem: Product) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem == newItem
}
