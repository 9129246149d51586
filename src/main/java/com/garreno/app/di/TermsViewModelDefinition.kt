package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.terms.TermsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters

/**
 * Needs only the shared UserRepository singleton.
 */
object TermsViewModelDefinition : Function2<Scope, DefinitionParameters, TermsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermsViewModel = TermsViewModel(
        scope.get(UserRepository::class, null, null) as UserRepository,
    )
}
