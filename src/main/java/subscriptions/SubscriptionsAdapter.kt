/*
 * Shows subscriptions through a diffing ListAdapter. Each new holder sends taps on to onItemClick,
 * and each bind hands the item at that position to its holder.
 */
package subscriptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.garreno.app.databinding.ItemSubscriptionBinding
import com.garreno.persistence.model.Subscription

/** The user's subscriptions; the screen sets [onItemClick] to open one. */
class SubscriptionsAdapter(diffCallback: SubscriptionDiffCallback) :
    ListAdapter<Subscription, SubscriptionViewHolder>(diffCallback) {

    var onItemClick: (Subscription) -> Unit = {}

    /**
     * The lambda reads onItemClick at tap time, not when the holder is made, so a screen that
     * replaces it later still reaches holders already created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubscriptionViewHolder(
        ItemSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) { onItemClick(it) }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) =
        holder.bind(getItem(position))
}
