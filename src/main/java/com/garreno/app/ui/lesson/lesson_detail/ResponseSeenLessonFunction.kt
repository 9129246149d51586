/*
 * Reports a seen-lesson request to the lesson repository and returns its LiveData; the request
 * must be non-null here.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

import com.garreno.persistence.model.SeenRequest

internal class  ResponseSeenLessonFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<SeenRequest?, LiveData<*>> {
    override fun invoke(p0: SeenRequest?): LiveData<*> = viewModelReceiver.lessonRepository.seenLesson(p0!!)
}
