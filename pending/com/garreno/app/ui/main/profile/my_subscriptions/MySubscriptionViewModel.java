package com.garreno.app.ui.main.profile.my_subscriptions;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;

/**
 * Subscriptions load each time a value is put on the trigger; the response follows the most recent
 * request.
 */
public final class MySubscriptionViewModel extends ViewModel {
    public final UserRepository repository;
    public final N_2 subscriptionsTrigger;
    public final L_2 responseMySubscriptions;
    
    public MySubscriptionViewModel(UserRepository repository) {
        super();
        this.repository = repository;
        subscriptionsTrigger = new N_2();
        responseMySubscriptions = X_2.k(subscriptionsTrigger, new MySubscriptionViewModel$responseMySubscriptions$1(this));
    }
}
