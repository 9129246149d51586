package com.garreno.app.ui.auth.login;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Holds the login validation keys and a login response stream derived from _loginResponse.
 */
public final class LoginViewModel extends ViewModel {
    public final UserRepository userRepository;

    // Validation keys paired with their string resource ids
    public final Pair<String, Integer> inputEmailEmpty = new Pair<>("INPUT_EMAIL_EMPTY", 2132017756);

    public final Pair<String, Integer> inputEmail = new Pair<>("INPUT_EMAIL", 2132017758);

    public final Pair<String, Integer> inputPassword = new Pair<>("INPUT_PASSWORD", 2132017762);

    /**
     * Starts as an empty list, so observers see an empty set of errors before any check runs.
     */
    public final N_2 _validationErrors = new N_2(new ArrayList<>());

    public final N_2 _loginResponse = new N_2();

    public final L_2 loginResponse;

    public LoginViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
        // Built in the constructor, after userRepository is assigned, so the transform always sees
        // a non-null repository field.
        this.loginResponse = X_2.k(_loginResponse, new LoginViewModel$loginResponse$1(this));
    }

}
