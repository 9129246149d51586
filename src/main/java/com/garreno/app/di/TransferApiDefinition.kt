/*
 * Creates the TransferApi implementation through the Retrofit qualified "transferRetrofit", so it
 * uses that instance's base URL, lenient Gson converter and long-timeout OkHttpClient rather than
 * any unqualified Retrofit.
 */
package com.garreno.app.di

import com.garreno.app.api.TransferApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import retrofit2.Retrofit

object TransferApiDefinition : Function2<Scope, ParametersHolder, TransferApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferApi =
        scope.get<Retrofit>(StringQualifier("transferRetrofit")).create(TransferApi::class.java)
}
