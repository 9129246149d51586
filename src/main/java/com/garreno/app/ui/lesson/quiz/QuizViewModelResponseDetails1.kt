package com.garreno.app.ui.lesson.quiz

/**
 * Loads a lesson's details through the view model's repository, passing the id as text.
 */
class QuizViewModelResponseDetails1(
    private val  viewModel: QuizViewModel
) : (Int?) -> Any? {

    override fun invoke(lessonId: Int?): Any? {
        return viewModel.repository.getLessonDetail(lessonId.toString())
    }
}
