/*
 * Sends a like for the comment id through the comment repository; a null id throws.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

internal class  ResponseLikeCommentFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<Int?, LiveData<*>> {
    override fun invoke(p0: Int?): LiveData<*> = viewModelReceiver.commentRepository.likeComment(p0!!)
}
