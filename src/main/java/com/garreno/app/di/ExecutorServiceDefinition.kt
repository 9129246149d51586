package com.garreno.app.di

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters

object ExecutorServiceDefinition : Function2<Scope, DefinitionParameters, ExecutorService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExecutorService =
        Executors.newFixedThreadPool(5)
}
