/*
 * Passes the given User to the account repository's editUser and returns its LiveData; a null User
 * throws NullPointerException through the non-null assertion.
 */
package com.garreno.app.ui.main.edit_profile

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.persistence.model.User

internal class ResponseChangeLambda(private val viewModel: EditProfileViewModel) : Function1<User?, LiveData<Resource<User>>> {
  override fun invoke(it: User?) = viewModel.accountRepository.editUser(it!!)
}
