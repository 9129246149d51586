/*
 * Loads the signed-in user's subscriptions on demand. A Boolean on subscriptionsTrigger drives
 * ResponseMySubscriptions1 through switchMap, and getSubscriptionsResponse hands that result to
 * the screen.
 */
package com.garreno.app.ui.main.profile.my_subscriptions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;
import com.garreno.app.api.Resource;
import com.garreno.persistence.model.Subscription;

import java.util.List;

public final class MySubscriptionViewModel extends ViewModel {
    public final UserRepository repository;
    public final MutableLiveData<Boolean> subscriptionsTrigger;
    public final LiveData<Resource<List<Subscription>>> responseMySubscriptions;
    
    public MySubscriptionViewModel(UserRepository repository) {
        super();
        this.repository = repository;
        subscriptionsTrigger = new MutableLiveData<>();
        // Nothing is requested until the trigger has a value and the response has an active
        // observer; a later trigger value replaces the previous source.
        responseMySubscriptions = Transformations.switchMap(subscriptionsTrigger, (kotlin.jvm.functions.Function1) new ResponseMySubscriptions1(this));
    }

    /** The subscriptions of the signed-in user, as the screen observes them. */
    public final LiveData<Resource<List<Subscription>>> getSubscriptionsResponse() {
        return responseMySubscriptions;
    }
}
