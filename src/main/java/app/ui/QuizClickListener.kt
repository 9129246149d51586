/*
 * Handles the quiz screen's button clicks for a QuizFragment, choosing behavior by the action code
 * given at construction. Code 0 walks the pager: the first page advances, the last page finishes,
 * and a middle page either advances once its question was answered correctly or grades the current
 * selection. Grading reads the QuestionFragment held by questionFragmentRef, updates the retry
 * button text and result display on the quiz, then marks the question as shown and refreshes its
 * answer row. Any other code finishes the quiz directly.
 */
package app.ui

import android.view.View
import com.garreno.app.R
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.lesson.quiz.question.QuestionFragment

class QuizClickListener(fragment: QuizFragment, type: Int) : View.OnClickListener {
    private val fragment = fragment
    private val action = type

    override fun onClick(view: View) {
        fragment.apply {
            when (action) {
                0 -> {
                    if (binding().pager.currentItem == 0) {
                        goToNextPage()
                    } else if (binding().pager.currentItem == (quizAdapter?.itemCount ?: 0) - 1) {
                        finishQuiz()
                    } else {
                        val wasRight = (questionFragmentRef?.get() as QuestionFragment).wasAnswered
                        if (wasRight) {
                            goToNextPage()
                        } else {
                            val selectedAnswer =
                                (questionFragmentRef?.get() as QuestionFragment).selectedAnswer.value

                            if (selectedAnswer?.right_answer == true) {
                                binding().retryButton.text = getString(R.string.got_it)
                                showAnswerResult(true)
                            } else {
                                // NOT GOT
                                binding().retryButton.text = getString(R.string.retry)
                                showAnswerResult(false)
                            }

                            (questionFragmentRef?.get() as QuestionFragment).apply {
                                showResult.value = true
                                // Only a right answer sets this, so after a wrong one the next
                                // click grades again instead of advancing.
                                wasAnswered = (selectedAnswer?.right_answer == true)
                                // Refresh the row of the answer the adapter holds as selected
                                val position = question?.answers?.indexOfFirst {
                                    it.id == adapter?.answer?.id
                                }
                                adapter?.notifyItemChanged(position ?: 0)
                            }
                        }
                    }
                }

                else -> {
                    finishQuiz()
                }
            }
        }
    }


}
