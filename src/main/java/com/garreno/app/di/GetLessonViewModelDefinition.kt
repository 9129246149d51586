/*
 * Builds a GetLessonViewModel for Koin with three dependencies, each pulled from the scope by the
 * type of its constructor slot.
 */
package com.garreno.app.di

import com.garreno.app.ui.lesson.get_lesson.GetLessonViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GetLessonViewModelDefinition : (Scope, ParametersHolder) -> GetLessonViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = GetLessonViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
