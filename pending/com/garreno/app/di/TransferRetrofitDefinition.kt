package com.garreno.app.di

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import qualifiers.StringQualifier
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object TransferRetrofitDefinition : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://api.transfer.example/api/v1/")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(scope.b(null, OkHttpClient::class, StringQualifier("transferOkHttpClient")) as OkHttpClient)
            .build()
}
