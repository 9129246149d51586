/*
 * Ignores its Boolean input, even null, and returns the account repository's LiveData for
 * resending the confirmation email, typed with a User result.
 */
package com.garreno.app.ui.main.email_confirmation

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.persistence.model.User

internal class ResponseResendEmailLambda(private val viewModel: EmailConfirmationViewModel) :
  Function1<Boolean?, LiveData<Resource<User>>> {
  override fun invoke(it: Boolean?) = viewModel.accountRepository.resendConfirmationEmail()
}
