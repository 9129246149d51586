/*
 * Maps the trigger value to the repository's subscriptions LiveData; each invocation ignores the
 * Boolean and calls getMySubscriptions again.
 */
package com.garreno.app.ui.main.profile.my_subscriptions

import androidx.lifecycle.LiveData

import com.garreno.app.api.Resource
import com.garreno.persistence.model.Subscription

internal class ResponseMySubscriptions1(private val viewModel: MySubscriptionViewModel) : (Boolean) -> LiveData<Resource<List<Subscription>>> {

    override fun invoke(it: Boolean): LiveData<Resource<List<Subscription>>> {
        return viewModel.repository.getMySubscriptions() as LiveData<Resource<List<Subscription>>>
    }
}
