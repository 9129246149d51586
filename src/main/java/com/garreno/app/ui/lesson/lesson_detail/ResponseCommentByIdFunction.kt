/*
 * Maps a comment-by-id request to the LiveData the view model's lesson repository returns for its
 * post_id and comment_id pair.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

import com.garreno.persistence.model.CommentByIDRequest

internal class  ResponseCommentByIdFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<CommentByIDRequest, LiveData<*>> {
    override fun invoke(p0: CommentByIDRequest): LiveData<*> = viewModelReceiver.lessonRepository.getCommentByID(p0.post_id, p0.comment_id)
}
