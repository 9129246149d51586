/*
 * Koin module block registering GamificationRulesUseCase as a singleton, with its constructor
 * argument resolved through get().
 */
package br.com.alvebex.gamification.rules.di

import org.koin.core.module.Module
import usecase.GamificationRulesUseCase

internal object GamificationRulesModuleBlock : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {
        single { GamificationRulesUseCase(get()) }
    }
}
