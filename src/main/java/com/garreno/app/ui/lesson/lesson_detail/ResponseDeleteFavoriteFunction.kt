/*
 * Removes the item named by the given string from favorites through the lesson repository; null
 * input throws.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

internal class  ResponseDeleteFavoriteFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<String?, LiveData<*>> {
    override fun invoke(p0: String?): LiveData<*> = viewModelReceiver.lessonRepository.removeLessonFromFavorites(p0!!)
}
