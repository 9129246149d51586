/*
 * Starts the comment list for a post: only the request's id reaches the repository, while its key
 * and last_id go unused.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

import com.garreno.persistence.model.PostCommentsRequest

internal class  ResponseInitialCommentsFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<PostCommentsRequest, LiveData<*>> {
    override fun invoke(p0: PostCommentsRequest): LiveData<*> = viewModelReceiver.lessonRepository.getInitialComments(p0.id)
}
