/*
 * Forwards the request's id, key and last_id to the lesson repository's load-more call; the
 * initial load, by contrast, passes only the id.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

import com.garreno.persistence.model.PostCommentsRequest

internal class  ResponseLoadMoreCommentsFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<PostCommentsRequest, LiveData<*>> {
    override fun invoke(p0: PostCommentsRequest): LiveData<*> = viewModelReceiver.lessonRepository.loadMoreComments(p0.id, p0.key, p0.last_id)
}
