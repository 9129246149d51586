package com.garreno.app.di

import com.garreno.app.ui.main.edit_profile.EditProfileViewModel
import org.koin.core.scope.Scope

/**
 * SavedStateHandle must be resolvable from this scope, or construction fails.
 */
internal object EditProfileViewModelDefinition : (Scope, K8.a) -> EditProfileViewModel {
    override fun invoke(scope: Scope, params: K8.a) = EditProfileViewModel(
        userRepository = scope.get(),
        fileRepository = scope.get(),
        savedStateHandle = scope.get()
    )
}
