/*
 * Tells Koin how to build StoriesViewModel, resolving its repository argument with get() from the
 * loaded modules.
 */
package br.com.alvebex.stories.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val storiesViewModelModule = module {
    viewModel<br.com.alvebex.stories.viewmodel.StoriesViewModel> {
        br.com.alvebex.stories.viewmodel.StoriesViewModel(
            repository = get()
        )
    }
}
