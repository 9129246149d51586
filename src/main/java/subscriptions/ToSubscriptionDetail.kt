package subscriptions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Subscription

/** From my subscriptions to one subscription's detail, with the subscription as its argument. */
data class ToSubscriptionDetail(val subscription: Subscription) : NavDirections {
    override val actionId: Int = R.id.action_mySubscriptionsFragment_to_subscriptionDetailFragment
    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("subscription", subscription) }
}
