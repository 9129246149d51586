/*
 * Shows a HomeMenuItem list with DiffUtil, matching items by id and rebinding them when equals
 * reports a change. Each holder looks up its image and title views once, when it is created. A tap
 * reads onItemClick when the tap happens, so the callback can be assigned at any time.
 */
package com.garreno.app.ui.main.home_menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.media.loadImage
import com.garreno.app.R
import com.garreno.persistence.model.HomeMenuItem

/**
 * The items of the home side menu (icon and caption); a tap hands the item to onItemClick.
 */
class HomeMenuAdapter(val viewModel: HomeMenuViewModel) :
    ListAdapter<HomeMenuItem, HomeMenuAdapter.MenuItemViewHolder>(MenuItemDiff()) {

    /**
     * The default does nothing. Because the click lambda reads this property on each tap, a
     * callback assigned after binding still takes effect.
     */
    var onItemClick: (HomeMenuItem) -> Unit = {}

    class MenuItemDiff : DiffUtil.ItemCallback<HomeMenuItem>() {
        override fun areItemsTheSame(oldItem: HomeMenuItem, newItem: HomeMenuItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: HomeMenuItem, newItem: HomeMenuItem) = oldItem == newItem
    }

    class MenuItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder, not on every bind.
         */
        val image: ImageView = view.findViewById<ImageView>(R.id.image)!!
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MenuItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_home_menu, parent, false)
    )

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.cta_caption
        // The image is fit-centred and no placeholder is passed.
        holder.image.loadImage("${item.image}", ImageView.ScaleType.FIT_CENTER)
        holder.itemView.setOnClickListener { onItemClick.invoke(item) }
    }
}
