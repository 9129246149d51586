package com.garreno.app.ui.lesson.quiz

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garreno.app.ui.lesson.quiz.question.QuestionFragment
import com.garreno.app.ui.lesson.quiz.quiz_intro.QuizIntroFragment
import com.garreno.persistence.model.QuizPage

/** The fragments of the quiz pages (Lesson.quizPages), for QuizAdapter. */
object QuizPages {
    /** The fragment of a page, with the argument each screen reads. */
    @JvmStatic
    fun createPageFragment(page: QuizPage): Fragment = when (page.screen_type) {
        QuizPage.SCREEN_TYPE_INTRO -> QuizIntroFragment().apply { arguments = bundleOf("lesson" to page.lesson) }
        QuizPage.SCREEN_TYPE_RESULT -> QuizResultFragment().apply { arguments = bundleOf("question" to page.lesson) }
        else -> QuestionFragment().apply { arguments = bundleOf("question" to page.question) }
    }
}
