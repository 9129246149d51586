/*
 * A ListAdapter inflates an item_download row for each item and wraps it in
 * AbstractHostSubscriberHolder with this adapter's listener, which may be null. Each row is then
 * bound to the item at its position. Lists given to submitList are compared through DownloadDiff.
 */
package com.garreno.app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import click.AbstractHostSubscriberHolder
import com.garreno.app.R
import com.garreno.persistence.model.DownloadItem

/** The downloads of one product (DownloadsByProductFragment's list): one row per lesson kept. */
class DownloadsByProductAdapter(
    private val listener: DownloadClickListener?
) : ListAdapter<DownloadItem, AbstractHostSubscriberHolder>(DownloadDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractHostSubscriberHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_download, parent, false)
        return AbstractHostSubscriberHolder(view, listener)
    }

    override fun onBindViewHolder(holder: AbstractHostSubscriberHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private object DownloadDiff : DiffUtil.ItemCallback<DownloadItem>() {
        /**
         * Rows are matched by lesson_id, so a changed download for the same lesson is rebound in
         * place instead of being removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: DownloadItem, newItem: DownloadItem) =
            oldItem.lesson_id == newItem.lesson_id

        /**
         * When equals reports any difference, the matched row is rebound with the new item.
         */
        override fun areContentsTheSame(oldItem: DownloadItem, newItem: DownloadItem) =
            oldItem == newItem
    }
}
