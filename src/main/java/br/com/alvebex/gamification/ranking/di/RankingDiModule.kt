/*
 * Declares the ranking Koin definitions: one shared repository over Api, and a view model that
 * receives it.
 */
package br.com.alvebex.gamification.ranking.di

import br.com.alvebex.gamification.ranking.viewmodel.RankingViewModel
import com.garreno.app.api.Api
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.RankingRepository

val rankingModule = module {
    // single means every injection gets the same repository instance.
    single { RankingRepository(get<Api>()) }
}

val rankingViewModelModule = module {
    viewModel {
        RankingViewModel(
            get<RankingRepository>()
        )
    }
}
