package com.garreno.app.di

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailViewModel
import org.koin.core.scope.Scope

/**
 * Koin factory; the three dependencies are looked up in this scope and the call throws if any is
 * not registered.
 */
internal object LessonDetailViewModelDefinition : (Scope, K8.a) -> LessonDetailViewModel {
    override operator fun invoke(scope: Scope, params: K8.a) = LessonDetailViewModel(
        productsRepository = scope.get(),
        communityRepository = scope.get(),
        sessionManager = scope.get()
    )
}
