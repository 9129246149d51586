/*
 * Builds a LessonDetailViewModel for Koin, filling all three constructor arguments from the scope;
 * each lookup's type comes from the parameter it feeds.
 */
package com.garreno.app.di

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object LessonDetailViewModelDefinition : (Scope, ParametersHolder) -> LessonDetailViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = LessonDetailViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
