/*
 * Adds the item named by the string to favorites through the lesson repository and returns its
 * LiveData; null throws.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

internal class  ResponseFavoriteFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<String?, LiveData<*>> {
    override fun invoke(p0: String?): LiveData<*> = viewModelReceiver.lessonRepository.favoriteLesson(p0!!)
}
