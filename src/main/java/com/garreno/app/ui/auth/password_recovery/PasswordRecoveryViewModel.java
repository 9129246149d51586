/*
 * Turns each RecoveryPasswordRequest set on recoveryRequest, which is the same object as
 * _responseReset, into a reset result. switchMap passes the request to a mapping object built from
 * userRepository, and getResetResponse returns the resulting LiveData. The repository is only
 * captured by that object, not kept as a field.
 */
package com.garreno.app.ui.auth.password_recovery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.api.Resource;
import com.garreno.app.repository.UserRepository;
import com.garreno.persistence.model.RecoveryPasswordRequest;
import com.garreno.persistence.model.ResetPasswordResponse;

public final class PasswordRecoveryViewModel extends ViewModel {
    public final MutableLiveData<RecoveryPasswordRequest> _responseReset = new MutableLiveData<>();
    public final LiveData<Resource<ResetPasswordResponse>> responseReset;

    public final LiveData<Resource<ResetPasswordResponse>> getResetResponse() {
        return responseReset;
    }

    /** The request the recovery screen submits; each value sends it. */
    public final MutableLiveData<RecoveryPasswordRequest> recoveryRequest = _responseReset;

    public PasswordRecoveryViewModel(UserRepository userRepository) {
        this.responseReset = Transformations.switchMap(_responseReset, new PasswordRecoveryViewModelResponseReset1(userRepository));
    }

}
