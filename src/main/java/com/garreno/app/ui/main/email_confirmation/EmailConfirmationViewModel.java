/*
 * Resends the confirmation email on demand. Each value set on responseResendEmailMutable makes
 * ResponseResendEmailLambda build a new Resource<User> stream. responseResendEmail follows that
 * stream through switchMap and stops following the one built for the earlier value, so repeated
 * taps report only the latest resend.
 */
package com.garreno.app.ui.main.email_confirmation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.api.Resource;
import com.garreno.app.repository.UserRepository;
import com.garreno.persistence.model.User;

public final class EmailConfirmationViewModel extends ViewModel {

    public final LiveData<Resource<User>> responseResendEmail;
    public final MutableLiveData<Boolean> responseResendEmailMutable;
    public final UserRepository accountRepository;

    public EmailConfirmationViewModel(UserRepository accountRepository){
        this.accountRepository = accountRepository;
        this.responseResendEmailMutable = new MutableLiveData<>();
        this.responseResendEmail = Transformations.switchMap(this.responseResendEmailMutable, new ResponseResendEmailLambda(this));
    }
}
