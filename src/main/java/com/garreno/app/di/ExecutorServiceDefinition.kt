/*
 * Supplies a fixed pool of five threads, registered as a singleton, so one shared pool runs at
 * most five tasks at once and queues the rest.
 */
package com.garreno.app.di

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ExecutorServiceDefinition : Function2<Scope, ParametersHolder, ExecutorService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExecutorService =
        Executors.newFixedThreadPool(5)
}
