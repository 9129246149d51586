package com.garreno.app.ui.main.change_password;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;

public final class ChangePasswordViewModel extends ViewModel {
    public final LiveData responseChange;
    public final MutableLiveData request = new MutableLiveData();

    public ChangePasswordViewModel(final UserRepository userRepository) {
        // A change request is sent only when a value is posted to request; each post triggers one
        // repository call.
        this.responseChange = Transformations.k(this.request, new ChangePasswordViewModel$responseChange$1(userRepository));
    }
}
