package com.garreno.app.ui.main.raldetro;

import app.session.SessionManager2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;

public final class CastTVViewModel extends ViewModel {
    /**
     * Each value posted to request is mapped through the repository and session manager; observers
     * only receive results while they observe this LiveData.
     */
    public final LiveData responseConnect;
    public final MutableLiveData request = new MutableLiveData();

    public CastTVViewModel(final UserRepository userRepository, final SessionManager2 sessionManager) {
        this.responseConnect = Transformations.k(this.request, new CastTVViewModel$responseConnect$1(userRepository, sessionManager));
    }
}
