/*
 * Turns a password change into a User request. changePassword fills a fresh User with both
 * passwords and sets it on request. switchMap hands each new User to a
 * ChangePasswordViewModelResponseChange1 built with the repository, and the LiveData it returns
 * becomes responseChange.
 */
package com.garreno.app.ui.main.change_password;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;
import com.garreno.persistence.model.User;
import com.garreno.app.api.Resource;

public final class ChangePasswordViewModel extends ViewModel {
    public final LiveData<Resource<User>> responseChange;
    public final MutableLiveData<User> request = new MutableLiveData<>();

    public ChangePasswordViewModel(final UserRepository userRepository) {
        // Results flow only while responseChange is observed, and each newer request replaces the
        // source of the older one.
        this.responseChange = Transformations.switchMap(this.request, (kotlin.jvm.functions.Function1) new ChangePasswordViewModelResponseChange1(userRepository));
    }

    /**
     * Sends the current password with the new one; the back end checks the current one before it
     * stores the new one.
     */
    public final void changePassword(String currentPassword, String newPassword) {
        User user = new User();
        user.setCurrent_password(currentPassword);
        user.setPassword(newPassword);
        // MutableLiveData.setValue throws when called off the main thread.
        request.setValue(user);
    }
}
