/*
 * Sends a comment through the view model's lesson repository and returns the LiveData that call
 * produces.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

import com.garreno.persistence.model.PostComment

internal class  ResponseCommentFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<PostComment?, LiveData<*>> {
    /**
     * A null comment throws NullPointerException here because of the non-null assertion.
     */
    override fun invoke(p0: PostComment?): LiveData<*> = viewModelReceiver.lessonRepository.sendComment(p0!!)
}
