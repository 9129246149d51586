package com.garreno.app.di

import com.garreno.app.ui.lesson.quiz.QuizViewModel
import org.koin.core.scope.Scope

/**
 * Resolves the products repository and SavedStateHandle; both must be bound in scope.
 */
internal object QuizViewModelDefinition : (Scope, K8.a) -> QuizViewModel {
    override fun invoke(scope: Scope, params: K8.a) = QuizViewModel(
        productsRepository = scope.get(),
        savedStateHandle = scope.get()
    )
}
