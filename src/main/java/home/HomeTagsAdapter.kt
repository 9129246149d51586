package home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.HomeTag

/**
 * The tag chips of the home header. A tap on a tag selects it (listener); a tap on the selected
 * tag, or on the clear chip (the entry with a null id that leads the list while a tag is
 * selected), shows every tag again (onHelpTag).
 */
class HomeTagsAdapter(
    private val listener: (Int, HomeTag) -> Unit,
    private val onHelpTag: (Int, HomeTag) -> Unit
) : ListAdapter<HomeTag, HomeTagsAdapter.TagViewHolder>(TagDiff()) {

    class TagDiff : DiffUtil.ItemCallback<HomeTag>() {
        override fun areItemsTheSame(oldItem: HomeTag, newItem: HomeTag) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: HomeTag, newItem: HomeTag) = oldItem == newItem
    }

    class TagViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TagViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_home_tag, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = getItem(position)
        val clearChip = tag.id == null
        holder.text.text = if (clearChip) "\u2715" else tag.name
        holder.text.isSelected = tag.isSelected == true
        holder.text.setBackgroundResource(if (tag.isSelected == true) R.drawable.bg_tag_selected else R.drawable.bg_tag)
        holder.text.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (clearChip || tag.isSelected == true) onHelpTag(at, tag) else listener(at, tag)
        }
    }
}
