/*
 * Koin definition creating a QuizViewModel with two dependencies looked up in the scope; injection
 * parameters are not used.
 */
package com.garreno.app.di

import com.garreno.app.ui.lesson.quiz.QuizViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object QuizViewModelDefinition : (Scope, ParametersHolder) -> QuizViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = QuizViewModel(
        scope.get(),
        scope.get()
    )
}
