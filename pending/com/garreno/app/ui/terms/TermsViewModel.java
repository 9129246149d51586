package com.garreno.app.ui.terms;

import androidx.lifecycle.L_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;

/**
 * Two independent request/response pairs, one loading the terms and one accepting them, each
 * derived through a class holding the user repository.
 */
public final class TermsViewModel extends ViewModel {
    public final MutableLiveData termsRequest;
    public final L_2 termsResponse;
    public final MutableLiveData acceptRequest;
    public final L_2 acceptResponse;

    public TermsViewModel(UserRepository userRepository) {
        super();
        this.termsRequest = new MutableLiveData();
        // Each response depends only on its own request field, so the two flows never feed each
        // other.
        this.termsResponse = Transformations.k(this.termsRequest, new TermsViewModel$responseTerms$1(userRepository));
        this.acceptRequest = new MutableLiveData();
        this.acceptResponse = Transformations.k(this.acceptRequest, new TermsViewModel$responseAccept$1(userRepository));
    }
}
