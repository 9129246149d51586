package com.garreno.app.ui.auth.password_recovery;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;

/**
 * Keeps no repository field; the repository is only captured by the reset transform.
 */
public final class PasswordRecoveryViewModel extends ViewModel {
    public final N_2 _responseReset = new N_2();
    public final L_2 responseReset;

    public PasswordRecoveryViewModel(UserRepository userRepository) {
        // Each new value on _responseReset triggers the transform with the captured repository.
        this.responseReset = X_2.k(_responseReset, new PasswordRecoveryViewModel$responseReset$1(userRepository));
    }

}
