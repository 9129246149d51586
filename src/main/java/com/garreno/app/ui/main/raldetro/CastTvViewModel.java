/*
 * Each value set on connectRequest makes Transformations.switchMap run a ResponseConnect built
 * from the repository and session manager. connectResult exposes the LiveData that ResponseConnect
 * returns.
 */
package com.garreno.app.ui.main.raldetro;

import app.session.SessionManager2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function1;

import com.garreno.app.repository.UserRepository;
import com.garreno.app.api.Resource;
import com.garreno.persistence.model.TVConnectionResponse;

public final class CastTvViewModel extends ViewModel {
    public final LiveData<Resource<TVConnectionResponse>> connectResult;
    /**
     * This is a raw type, so any value type compiles. Results flow only while connectResult is
     * observed.
     */
    public final MutableLiveData connectRequest = new MutableLiveData();

    public CastTvViewModel(final UserRepository userRepository, final SessionManager2 sessionManager) {
        this.connectResult = Transformations.switchMap(this.connectRequest, (Function1) new ResponseConnect(userRepository, sessionManager));
    }
}
