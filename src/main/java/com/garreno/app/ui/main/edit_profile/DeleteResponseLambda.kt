/*
 * Ignores its Boolean input, even null, and returns the LiveData from the account repository's
 * deleteUser call.
 */
package com.garreno.app.ui.main.edit_profile

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import okhttp3.ResponseBody

internal class DeleteResponseLambda(private val viewModel: EditProfileViewModel) : Function1<Boolean?, LiveData<Resource<ResponseBody>>> {
  override fun invoke(it: Boolean?) = viewModel.accountRepository.deleteUser()
}
