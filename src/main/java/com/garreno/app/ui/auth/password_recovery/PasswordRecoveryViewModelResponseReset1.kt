/*
 * Wraps UserRepository.resetPassword as a one-argument Kotlin function from a request to LiveData
 * of the reset result.
 */
package com.garreno.app.ui.auth.password_recovery

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.ResetPasswordResponse

class PasswordRecoveryViewModelResponseReset1(val repository: UserRepository) :
        Function1<RecoveryPasswordRequest?, LiveData<Resource<ResetPasswordResponse>>> {
    override fun invoke(p1: RecoveryPasswordRequest?): LiveData<Resource<ResetPasswordResponse>> {
        // The !! throws NullPointerException on a null request instead of passing null to the
        // repository.
        return repository.resetPassword(p1!!)
    }
}
