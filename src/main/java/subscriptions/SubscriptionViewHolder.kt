package subscriptions

import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.databinding.ItemSubscriptionBinding
import com.garreno.persistence.model.Subscription

/** One subscription row: its name and status; a tap hands the subscription to [onItemClick]. */
class SubscriptionViewHolder(
    val binding: ItemSubscriptionBinding,
    val onItemClick: (Subscription) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(subscription: Subscription) {
        binding.nameText.text = subscription.name ?: ""
        binding.statusText.text = subscription.status ?: ""
        binding.root.setOnClickListener { onItemClick.invoke(subscription) }
    }
}
