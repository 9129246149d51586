package com.garreno.app.ui.lesson.quiz

import com.garreno.persistence.model.SeenRequest

/**
 * Reports a SeenRequest through the view model's repository and returns its result; a null request
 * throws.
 */
class QuizViewModelResponseSeenLesson1(
    private val  viewModel: QuizViewModel
) : (SeenRequest?) -> Any? {

    override fun invoke(seenRequest: SeenRequest?): Any? {
        return viewModel.repository.seenLesson(seenRequest!!)
    }
}
