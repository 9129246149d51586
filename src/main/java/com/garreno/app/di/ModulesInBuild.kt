package com.garreno.app.di

import app.audioplayer.AudioPlayerViewModel
import com.garreno.app.ui.MainViewModel
import com.garreno.app.ui.auth.login.LoginViewModel
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryViewModel
import com.garreno.app.ui.auth.register.RegisterViewModel
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationViewModel
import com.garreno.app.ui.terms.TermsViewModel
import com.garreno.app.ui.main.MainFragmentViewModel
import org.koin.core.module.Module

/*
 * Interim module bodies for AppModules and MediaModules while the first commit's own bodies wait in
 * pending/ for classes not yet in the build: ServiceModuleDsl (DownloadFileService),
 * FragmentsModuleInstance (every screen), ViewModelsModule (all forty view models) and
 * media/MediaModule.kt (MediaServiceHandler). Each lists the definitions whose classes compile
 * and gives way to the first commit's body when that comes back.
 */

/** ServiceModuleDsl's DownloadFileService is not in the build yet: nothing to register. */
object ServiceModuleInBuild : (Module) -> Unit {
    override fun invoke(module: Module) {}
}

/** Fragments without a definition are built by KoinFragmentFactory's fallback, the plain constructor. */
object FragmentsModuleInBuild : (Module) -> Unit {
    override fun invoke(module: Module) {}
}

/** ViewModelsModule's definitions whose view models compile. */
object ViewModelsModuleInBuild : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<MainViewModel>(null, MainViewModelDefinition)
        module.factory<MainFragmentViewModel>(null, MainFragmentViewModelDefinition())
        module.factory<LoginViewModel>(null, LoginViewModelDefinition())
        module.factory<RegisterViewModel>(null, RegisterViewModelDefinition())
        module.factory<TermsViewModel>(null, TermsViewModelDefinition)
        module.factory<PasswordRecoveryViewModel>(null, PasswordRecoveryViewModelDefinition)
        module.factory<EmailConfirmationViewModel>(null, EmailConfirmationViewModelDefinition)
        module.factory<AudioPlayerViewModel>(null, AudioPlayerViewModelDefinition)
    }
}

/** media/MediaModule.kt's player and session wait for MediaServiceHandler. */
object MediaModuleInBuild : (Module) -> Unit {
    override fun invoke(module: Module) {}
}
