/*
 * Turns a comment into the LiveData from the lesson repository's delete call, so one input value
 * yields one response stream.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

import com.garreno.persistence.model.PostComment

internal class  ResponseDeleteCommentFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<PostComment?, LiveData<*>> {
    /**
     * The comment must be non-null, or the assertion throws.
     */
    override fun invoke(p0: PostComment?): LiveData<*> = viewModelReceiver.lessonRepository.deleteComment(p0!!)
}
