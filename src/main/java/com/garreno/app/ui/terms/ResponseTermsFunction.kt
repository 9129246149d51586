/*
 * Adapts the repository's terms fetch into a function of a status string, which is
 * force-unwrapped, so null throws before any request.
 */
package com.garreno.app.ui.terms

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.app.repository.UserRepository
import okhttp3.ResponseBody

class ResponseTermsFunction(private val repository: UserRepository) : Function1<String?, LiveData<Resource<ResponseBody>>> {

    override fun invoke(status: String?): LiveData<Resource<ResponseBody>> = repository.getTerms(status!!)


}
