package com.garreno.app.di

import com.garreno.app.api.TransferApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import retrofit2.Retrofit

object TransferApiDefinition : Function2<Scope, DefinitionParameters, TransferApi> {
    /**
     * Depends on the "transferRetrofit" qualifier; a mismatched name fails the lookup at runtime.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TransferApi =
        (scope.get<Retrofit>(StringQualifier("transferRetrofit")) as Retrofit).create(TransferApi::class.java)
}
