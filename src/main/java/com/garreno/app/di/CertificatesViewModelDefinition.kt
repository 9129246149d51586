/*
 * Builds a CertificatesViewModel for Koin, resolving both constructor arguments from the scope by
 * their parameter types; Koin throws if either type has no definition.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.certificates.viewmodel.CertificatesViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CertificatesViewModelDefinition : (Scope, ParametersHolder) -> CertificatesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = CertificatesViewModel(
        scope.get(),
        scope.get()
    )
}
