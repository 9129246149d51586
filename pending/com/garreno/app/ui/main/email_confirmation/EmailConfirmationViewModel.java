package com.garreno.app.ui.main.email_confirmation;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;

public final class EmailConfirmationViewModel extends ViewModel {

    public final L_2 responseResendEmail;
    public final N_2 responseResendEmailMutable;
    public final UserRepository accountRepository;

    public EmailConfirmationViewModel(UserRepository accountRepository){
        this.accountRepository = accountRepository;
        this.responseResendEmailMutable = new N_2();
        // Pushing a value into the mutable trigger drives the resend request whose result appears
        // in responseResendEmail.
        this.responseResendEmail = X_2.k(this.responseResendEmailMutable, new EmailConfirmationViewModel$responseResendEmail$1(this));
    }
}
