/*
 * Registers one shared StoriesRepository in Koin, built with an injected api.
 */
package br.com.alvebex.stories.di

import org.koin.dsl.module

val storiesModule = module {
    single<repository.StoriesRepository> {
        repository.StoriesRepository(api = get())
    }
}
