package downloads

import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener
import app.ui.binding.ItemHeaderBinding
import com.bumptech.glide.Glide
import com.garreno.app.R
import com.garreno.persistence.model.DownloadsByProduct

/**
 * One product of the downloads list: its thumb, name and how many lessons are kept; a tap opens
 * the product's downloads through [listener] (ActionClickListener 10).
 */
class DownloadsByProductViewHolder(
    val binding: ItemHeaderBinding,
    val listener: DownloadsNavigation?
) : RecyclerView.ViewHolder(binding.rootView) {

    fun bind(item: DownloadsByProduct) {
        val count = item.downloads?.size ?: 0
        binding.title.text = item.product_name.orEmpty()
        binding.subtitle.text = itemView.resources.getQuantityString(R.plurals.items, count, count)
        Glide.with(binding.icon).load(item.product_thumb ?: item.product_image).into(binding.icon)
        itemView.setOnClickListener(ActionClickListener(10, this, item))
    }
}
