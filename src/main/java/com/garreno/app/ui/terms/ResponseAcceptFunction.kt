/*
 * Adapts the repository's accept-terms request into a one-argument function whose Boolean argument
 * is ignored.
 */
package com.garreno.app.ui.terms

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.AcceptTermsResponse as ResponseBody

class ResponseAcceptFunction(private val repository: UserRepository) : Function1<Boolean?, LiveData<Resource<ResponseBody>>> {

    override fun invoke(logout: Boolean?): LiveData<Resource<ResponseBody>> = repository.acceptTerms()


}
