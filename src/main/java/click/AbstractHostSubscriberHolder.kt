package click

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garreno.app.R
import com.garreno.app.click.DownloadClickListener
import com.garreno.persistence.model.DownloadItem

/**
 * One download of a product's downloads list (item_download): the lesson's thumb and name; a tap
 * opens it through [host] and the delete button asks to delete it (DownloadItemClickListener 0 and 1).
 */
class AbstractHostSubscriberHolder(
    itemView: View,
    val host: DownloadClickListener?
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: DownloadItem) {
        itemView.findViewById<TextView>(R.id.title)!!.text = item.lesson_name.orEmpty()
        itemView.findViewById<TextView>(R.id.subtitle)!!.text = item.product_name.orEmpty()
        val icon = itemView.findViewById<ImageView>(R.id.icon)!!
        Glide.with(icon).load(item.lesson_thumb ?: item.product_thumb).into(icon)
        itemView.setOnClickListener(DownloadItemClickListener(this, item, 0))
        itemView.findViewById<ImageButton>(R.id.delete_download)!!.setOnClickListener(DownloadItemClickListener(this, item, 1))
    }
}
