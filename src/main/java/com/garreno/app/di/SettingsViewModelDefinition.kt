/*
 * SettingsViewModel is an import alias for settings.ui.OrdersViewModel, so this Koin definition
 * returns a new instance of that class, built without arguments.
 */
package com.garreno.app.di

import org.koin.core.scope.Scope
import settings.ui.OrdersViewModel as SettingsViewModel
import org.koin.core.parameter.ParametersHolder

internal object SettingsViewModelDefinition : (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsViewModel {
        return SettingsViewModel()
    }
}
