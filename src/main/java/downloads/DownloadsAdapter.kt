/*
 * Shows the downloads grouped by product from the lists passed to submitList. ListAdapter compares
 * each new list with the current one through ProductDiff. Each row inflates
 * item_downloads_by_product, wraps it in ItemHeaderBinding and gets the shared listener. Binding
 * hands the item to the holder.
 */
package downloads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ItemHeaderBinding
import com.garreno.app.R
import com.garreno.persistence.model.DownloadsByProduct

/** The downloads screen's list: one row per product that has downloads. */
class DownloadsAdapter(
    private val listener: DownloadsNavigation?
) : ListAdapter<DownloadsByProduct, DownloadsByProductViewHolder>(ProductDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadsByProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_downloads_by_product, parent, false)
        return DownloadsByProductViewHolder(ItemHeaderBinding.bind(view), listener)
    }

    override fun onBindViewHolder(holder: DownloadsByProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private object ProductDiff : DiffUtil.ItemCallback<DownloadsByProduct>() {
        /**
         * Rows match by product_id, so changing a product's id shows as a removal plus an
         * insertion rather than an update.
         */
        override fun areItemsTheSame(oldItem: DownloadsByProduct, newItem: DownloadsByProduct) =
            oldItem.product_id == newItem.product_id

        override fun areContentsTheSame(oldItem: DownloadsByProduct, newItem: DownloadsByProduct) =
            oldItem == newItem
    }
}
