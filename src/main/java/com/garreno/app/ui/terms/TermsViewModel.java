/*
 * Drives two independent requests for the terms screen. A URL set on termsRequest loads the terms
 * document through ResponseTermsFunction, and a value on acceptRequest sends the acceptance
 * through ResponseAcceptFunction. Each result is exposed as the LiveData that follows its latest
 * request.
 */
package com.garreno.app.ui.terms;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.api.Resource;
import com.garreno.app.repository.UserRepository;
import com.garreno.persistence.model.AcceptTermsResponse;

import okhttp3.ResponseBody;

public final class TermsViewModel extends ViewModel {
    public final MutableLiveData<String> termsRequest;
    public final LiveData<Resource<ResponseBody>> termsResponse;
    public final MutableLiveData<Boolean> acceptRequest;
    public final LiveData<Resource<AcceptTermsResponse>> acceptResponse;

    public TermsViewModel(UserRepository userRepository) {
        super();
        this.termsRequest = new MutableLiveData<>();
        // Each new URL replaces the previous load's LiveData, so a late result for an older URL is
        // not delivered.
        this.termsResponse = Transformations.switchMap(this.termsRequest, new ResponseTermsFunction(userRepository));
        this.acceptRequest = new MutableLiveData<>();
        this.acceptResponse = Transformations.switchMap(this.acceptRequest, new ResponseAcceptFunction(userRepository));
    }

    public final LiveData<Resource<ResponseBody>> getResponseTerms() {
        return termsResponse;
    }

    public final LiveData<Resource<AcceptTermsResponse>> getResponseAccept() {
        return acceptResponse;
    }

    /** Loads the terms document at the given address (the configs' terms link). */
    public final void acceptTerms(String url) {
        termsRequest.setValue(url);
    }

    /** Sends the user's acceptance of the terms. */
    public final void accept() {
        // The value carries no data; setting TRUE each time still counts as a new request for the
        // mapper.
        acceptRequest.setValue(Boolean.TRUE);
    }
}
