/*
 * Passes an edited comment to the lesson repository's edit call and returns the resulting
 * LiveData; null input throws NullPointerException.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

import com.garreno.persistence.model.PostComment

internal class  ResponseEditCommentFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<PostComment?, LiveData<*>> {
    override fun invoke(p0: PostComment?): LiveData<*> = viewModelReceiver.lessonRepository.editComment(p0!!)
}
