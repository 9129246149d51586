package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A view-model definition object itself: ViewModelsModule names each definition by its JVM
 * singleton field, INSTANCE (the definition classes hold theirs in a companion).
 */
internal val <T : (Scope, ParametersHolder) -> Any?> T.INSTANCE: T
    get() = this
