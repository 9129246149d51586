/*
 * Sends a dislike for the comment id through the view model's comment repository; a null id
 * throws.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.LiveData

internal class  ResponseDislikeCommentFunction(private val viewModelReceiver: LessonDetailViewModel) : Function1<Int?, LiveData<*>> {
    override fun invoke(p0: Int?): LiveData<*> = viewModelReceiver.commentRepository.dislikeComment(p0!!)
}
