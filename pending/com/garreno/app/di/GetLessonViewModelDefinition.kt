package com.garreno.app.di

import com.garreno.app.ui.lesson.get_lesson.GetLessonViewModel
import org.koin.core.scope.Scope

internal object GetLessonViewModelDefinition : (Scope, K8.a) -> GetLessonViewModel {
    /**
     * Needs products repository, session manager and SavedStateHandle all resolvable in this
     * scope.
     */
    override fun invoke(scope: Scope, params: K8.a) = GetLessonViewModel(
        productsRepository = scope.get(),
        sessionManager = scope.get(),
        savedStateHandle = scope.get()
    )
}
