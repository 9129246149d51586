/*
 * Loads a lesson through pixelRepository, passing the Int id as text, and wraps the outcome in
 * Resource.
 */
package com.garreno.app.ui

import com.garreno.persistence.model.Lesson
import com.garreno.app.api.Resource

internal suspend fun MainViewModel.getLessonDetail(lessonId: Int): Resource<Lesson> {
    return try {
        val data = pixelRepository.getLessonDetailSuspend(lessonId.toString())
        Resource.success(data)
    } catch (e: Throwable) {
        Resource.error()
    }

}
