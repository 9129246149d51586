/*
 * Submits a lesson rating request to the lesson repository and returns the LiveData that call
 * gives back; a null request throws.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

import com.garreno.persistence.model.RateLessonRequest

internal class  ResponseRateFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<RateLessonRequest?, LiveData<*>> {
    override fun invoke(p0: RateLessonRequest?): LiveData<*> = viewModelReceiver.lessonRepository.rateLesson(p0!!)
}
