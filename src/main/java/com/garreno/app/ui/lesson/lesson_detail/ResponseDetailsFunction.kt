/*
 * Fetches lesson detail LiveData for the id converted to a string; a null id becomes the text
 * "null".
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

internal class  ResponseDetailsFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<Int?, LiveData<*>> {
    override fun invoke(p0: Int?): LiveData<*> = viewModelReceiver.lessonRepository.getLessonDetail(p0.toString())
}
