/*
 * Holds login screen state: three validation key/resource pairs, an error list that starts empty
 * and is exposed read-only as validationErrors, and loginResponse. switchMap derives loginResponse
 * through LoginResponseLambda from each value put into _loginResponse.
 */
package com.garreno.app.ui.auth.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;
import com.garreno.app.api.Resource;
import com.garreno.persistence.model.User;

import java.util.ArrayList;

import kotlin.Pair;

public final class LoginViewModel extends ViewModel {
    public final UserRepository userRepository;

    // Validation keys paired with their string resource ids
    public final Pair<String, Integer> inputEmailEmpty = new Pair<>("INPUT_EMAIL_EMPTY", 2132017756);

    public final Pair<String, Integer> inputEmail = new Pair<>("INPUT_EMAIL", 2132017758);

    public final Pair<String, Integer> inputPassword = new Pair<>("INPUT_PASSWORD", 2132017762);

    public final MutableLiveData<java.util.List<Pair<String, Integer>>> _validationErrors = new MutableLiveData<>(new ArrayList<>());

    /** The errors of the last check, as the screen observes them. */
    public final LiveData<java.util.List<Pair<String, Integer>>> validationErrors = _validationErrors;

    public final MutableLiveData _loginResponse = new MutableLiveData();

    public final LiveData<Resource<User>> loginResponse;

    public LoginViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
        // Assigned in the constructor after userRepository, so the mapping object sees the
        // repository already set.
        this.loginResponse = Transformations.switchMap(_loginResponse, (kotlin.jvm.functions.Function1) new LoginResponseLambda(this));
    }

}
