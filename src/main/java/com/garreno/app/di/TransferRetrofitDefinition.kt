/*
 * Builds the Retrofit behind TransferApi, combining a base URL from ApiServices with a lenient
 * Gson converter and the qualified transfer OkHttpClient.
 */
package com.garreno.app.di

import com.garreno.app.api.ApiServices
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object TransferRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    /**
     * scope.get() resolves whatever argument type ApiServices.baseUrl takes, and Retrofit rejects
     * a base URL whose path does not end in a slash.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit =
        Retrofit.Builder()
            .baseUrl(ApiServices.baseUrl(scope.get()))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(scope.get<OkHttpClient>(StringQualifier("transferOkHttpClient")))
            .build()
}
