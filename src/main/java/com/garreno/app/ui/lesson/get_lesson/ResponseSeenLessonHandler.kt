/*
 * Turns a GetLessonViewModel into a function that passes a seen request to its repository's
 * seenLesson and returns that call's result.
 */
package com.garreno.app.ui.lesson.get_lesson

import com.garreno.persistence.model.SeenRequest

internal class ResponseSeenLessonHandler(private val viewModel: GetLessonViewModel) : (SeenRequest?) -> Any? {

    /**
     * A null request throws NullPointerException here, before the repository is reached.
     */
    override operator fun invoke(request: SeenRequest?) = viewModel.repository.seenLesson(request!!)

}
