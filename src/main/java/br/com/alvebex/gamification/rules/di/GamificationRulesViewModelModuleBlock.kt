/*
 * Koin module block that registers a viewModel definition creating GamificationRulesViewModel,
 * with its GamificationRulesUseCase resolved from the container by an explicitly typed get.
 */
package br.com.alvebex.gamification.rules.di

import br.com.alvebex.gamification.rules.viewModel.GamificationRulesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import usecase.GamificationRulesUseCase

internal object GamificationRulesViewModelModuleBlock : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {
        viewModel { GamificationRulesViewModel(get<GamificationRulesUseCase>()) }
    }
}
