/*
 * Builds a ProfileViewModel for Koin, first looking up a UserRepository and a SavedStateHandle in
 * the scope on every call; if either type has no definition, Koin throws before the view model is
 * created.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.UserRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile.ProfileViewModel

internal object ProfileViewModelDefinition : (Scope, ParametersHolder) -> ProfileViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileViewModel {
        // Both dependencies are resolved but not passed to the view model.
        val userRepository: UserRepository = scope.get()
        val savedStateHandle: SavedStateHandle = scope.get()
        return ProfileViewModel()
    }
}
