/*
 * Binds the header row of each home category in a ListAdapter: HeaderDiff lets DiffUtil match rows
 * by category id and rebind one only when its title or short description changed, and each holder
 * finds its two text views once, when it is created. Stable ids come from getItemId, so a category
 * with id 7 gets 1007, and one with a null id gets 1000.
 */
package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.HomeCategory

/**
 * The header of one home category section (its title and short description); the row of cards
 * follows it in its own adapter.
 */
class HomeCategoryListAdapter : ListAdapter<HomeCategory, HomeCategoryListAdapter.HeaderViewHolder>(HeaderDiff()) {

    class HeaderDiff : DiffUtil.ItemCallback<HomeCategory>() {
        override fun areItemsTheSame(oldItem: HomeCategory, newItem: HomeCategory) = oldItem.id == newItem.id
        /**
         * Other fields of the category are not compared, so a change only in them leaves the row
         * as drawn.
         */
        override fun areContentsTheSame(oldItem: HomeCategory, newItem: HomeCategory) =
            oldItem.title == newItem.title && oldItem.short_desc == newItem.short_desc
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Throws at creation if the inflated layout lacks the view, rather than failing later
         * while binding.
         */
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val subtitle: TextView = view.findViewById<TextView>(R.id.subtitle)!!
    }

    /** Ids offset by 1000, apart from the rows' (2000) and cards' (3000, 4000) in the shared list. */
    override fun getItemId(position: Int): Long = ((getItem(position).id ?: 0) + 1000).toLong()

    /**
     * The layout resource doubles as the single view type.
     */
    override fun getItemViewType(position: Int) = R.layout.item_home_category_header

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HeaderViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_home_category_header, parent, false)
    )

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val category = getItem(position)
        holder.title.text = category.title
        holder.subtitle.text = category.short_desc
        // A null or empty description hides the subtitle, so a bare title takes no extra space.
        holder.subtitle.visibility = if (category.short_desc.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
