package subscriptions

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.Subscription

/** Rows are the same subscription when their ids match; contents when the whole item is equal. */
class SubscriptionDiffCallback : DiffUtil.ItemCallback<Subscription>() {
    override fun areItemsTheSame(oldItem: Subscription, newItem: Subscription) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Subscription, newItem: Subscription) = oldItem == newItem
}
