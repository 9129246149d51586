package com.garreno.app.ui.lesson.quiz

import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.QuizPage

/**
 * The quiz's pages (the first commit reads them as Lesson.quizPages and builds them with its
 * missing pager base): the intro, one page per question in order, then the result.
 */
val Lesson.quizPages: ArrayList<QuizPage>
    get() = arrayListOf(QuizPage(QuizPage.SCREEN_TYPE_INTRO, this)).apply {
        questions.orEmpty().forEach { add(QuizPage(QuizPage.SCREEN_TYPE_QUESTION, this@quizPages, it)) }
        add(QuizPage(QuizPage.SCREEN_TYPE_RESULT, this@quizPages))
    }
