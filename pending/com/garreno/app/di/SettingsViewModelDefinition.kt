package com.garreno.app.di

import org.koin.core.scope.Scope
import nav.downloads.SettingsViewModel

internal object SettingsViewModelDefinition : (Scope, K8.a) -> SettingsViewModel {
    /**
     * Nothing is resolved from the scope, so no bindings are required.
     */
    override fun invoke(scope: Scope, params: K8.a): SettingsViewModel {
        return SettingsViewModel()
    }
}
