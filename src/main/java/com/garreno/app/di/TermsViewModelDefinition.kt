/*
 * Builds a TermsViewModel from the shared UserRepository singleton alone, resolved unqualified
 * from the scope; the passed parameters are not read.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.terms.TermsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TermsViewModelDefinition : Function2<Scope, ParametersHolder, TermsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TermsViewModel = TermsViewModel(
        scope.get<UserRepository>(UserRepository::class, null, null),
    )
}
