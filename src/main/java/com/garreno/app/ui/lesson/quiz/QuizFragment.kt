/*
 * Runs a quiz as pages in a ViewPager2 that the user cannot swipe. It starts with one intro page
 * built from the navigation argument's lesson. When the view model delivers the lesson details,
 * the pages are replaced by its quiz pages. The bottom button is handed to QuizClickListener, and
 * the public methods move pages, enable or colour that button, and finish the quiz. Progress goes
 * to the view model as SeenRequest values: 0 when the view is created and 100 on finishQuiz.
 * Leaving by toolbar, back or finish posts the lesson as a fragment result and pops the back
 * stack, asking first when the user is mid-quiz.
 */
package com.garreno.app.ui.lesson.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import app.ui.binding.QuizFragmentBinding
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.QuizPage
import com.garreno.persistence.model.SeenRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.QuizAdapter
import app.ui.QuizFragmentArgs
import app.ui.QuizClickListener
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import java.lang.ref.WeakReference
import com.garreno.app.api.Resource
import com.garreno.app.ui.lesson.quiz.question.QuestionFragment

class QuizFragment : BaseFragment() {

    private val navArgs: QuizFragmentArgs by navArgs()
    private val viewModel: QuizViewModel by viewModel()

    private var lesson: Lesson? = null
    private var pagerAdapter: QuizAdapter? = null

    private var lastPage: Int = 0
    /**
     * Set by pageChangeListener; tryCloseQuiz uses it to decide whether leaving needs confirming.
     */
    private var currentPage: Int = 0
    private var pagerReference: WeakReference<Any>? = null

    /** The question page on screen (each QuestionFragment sets itself when resumed). */
    var currentQuestionFragment: WeakReference<QuestionFragment>? = null

    // Keeps track of the previously and the currently selected quiz page
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            lastPage = currentPage
            currentPage = position
        }
    }

    /**
     * Casts the base class's _binding, so it is only usable after onCreateView has set it.
     */
    val binding: QuizFragmentBinding
        get() = _binding as QuizFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides along the X axis, forward on enter and backward on return, each over 300 ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 300
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 300
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = QuizFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.headerBinding.toolbar, getString(R.string.quiz))
        // The result of reporting the progress is not shown
        viewModel.responseSeenLesson.observe(viewLifecycleOwner) { }
        // When a Resource carries data, it replaces the argument lesson and swaps the intro page
        // for the lesson's quiz pages. A full refresh is needed because the item list is replaced
        // as a whole. A Resource without data leaves the pages as they are.
        viewModel.responseDetails.observe(viewLifecycleOwner) { response ->
            (response as Resource<*>).data?.let { details ->
                details as Lesson
                lesson = details
                pagerAdapter?.items = details.quizPages
                pagerAdapter?.notifyDataSetChanged()
            }
        }
        binding.retryButton.setOnClickListener(QuizClickListener(this, 0))

        binding.headerBinding.toolbar.setNavigationOnClickListener {
            tryCloseQuiz()
        }
        // Bound to the view lifecycle so the callback goes away with the view; back presses take
        // the same close path as the toolbar.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                tryCloseQuiz()
            }
        })
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
        lesson = navArgs.lesson
        // Details are requested for the argument lesson's id, or 0 when there is no lesson;
        // progress 0 is reported as soon as the view is created.
        viewModel.detailsRequest.value = lesson?.id ?: 0
        updateSeenProgress(0)

        val introPage = QuizPage("INTRO", lesson)
        pagerAdapter = QuizAdapter(childFragmentManager, lifecycle).apply {
            items = arrayListOf(introPage)
        }
        binding.pager.adapter = pagerAdapter
        // With swiping off, pages only change when code sets the current item, as goToNextPage
        // does.
        binding.pager.isUserInputEnabled = false
    }

    fun tryCloseQuiz() {
        // The dialog only appears when neither the first (intro) nor the last page is shown; with
        // 5 pages, pages 1 to 3 ask and 0 and 4 close at once. Without an adapter the count is 0,
        // so the last-page check compares with -1.
        if (currentPage != 0 && currentPage != (pagerAdapter?.itemCount ?: 0) - 1) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.quiz_close_title))
                .setMessage(getString(R.string.quiz_close_message))
                .setPositiveButton(getString(R.string.quiz_close_confirm_button)) { _, _ ->
                    val bundle = lesson?.let { bundleOf("Lesson" to it) }
                    // Either way the lesson goes back under request_key_open_lesson, or an empty
                    // bundle when there is none, and then the quiz is popped.
                    setFragmentResult("request_key_open_lesson", bundle ?: bundleOf())
                    navController.popBackStack()
                }
                .setNegativeButton(getString(R.string.no_thanks)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
            return
        }
        val bundle = lesson?.let { bundleOf("Lesson" to it) }
        setFragmentResult("request_key_open_lesson", bundle ?: bundleOf())
        navController.popBackStack()
    }

    fun updateSeenProgress(additionalProgress: Int) {
        // Sends the given value as the whole percent of a new SeenRequest, not added to earlier
        // values, using lesson id 0 when no lesson is set.
        viewModel.seenRequest.setValue(
            SeenRequest(
                lesson?.id ?: 0,
                percent = additionalProgress.toFloat()
            )
        )

        // Only a full 100 is logged to analytics as a viewed lesson item.
        if (additionalProgress == 100) {
            analytics.logViewItem((lesson?.id ?: 0).toString(), "lesson")
        }
    }

    fun setNextButtonEnabled(enabled: Boolean) {
        binding.retryButton.isEnabled = enabled
        // A disabled button is dimmed to 35 percent opacity.
        binding.retryButton.alpha = if (enabled) {
            1f
        } else {
            0.35f
        }
    }

    fun goToNextPage() {
        // Stops at the end: from the last index, nextPage equals itemCount and nothing moves;
        // without an adapter nothing moves either.
        val nextPage = binding.pager.currentItem + 1
        if (nextPage < (pagerAdapter?.itemCount ?: 0)) {
            binding.pager.setCurrentItem(nextPage, true)
        }
    }

    /** The binding, the pages and the question on screen, as QuizClickListener reads them. */
    fun binding(): QuizFragmentBinding = binding
    val quizAdapter: QuizAdapter? get() = pagerAdapter
    val questionFragmentRef: WeakReference<QuestionFragment>? get() = currentQuestionFragment

    /**
     * The last page's button: the quiz counts as done (100 percent) and the lesson goes back to the
     * screen that opened the quiz.
     */
    fun finishQuiz() {
        // Progress 100 is reported before closing. On the last page tryCloseQuiz then leaves at
        // once, but if it is called mid-quiz it still shows the dialog.
        updateSeenProgress(100)
        tryCloseQuiz()
    }

    /** Colours the button by the checked answer: right moves on, wrong asks for another try. */
    fun showAnswerResult(isRight: Boolean) {
        val color = if (isRight) R.color.quiz_answer_right else R.color.quiz_answer_incorrect
        binding.retryButton.setBackgroundColor(ContextCompat.getColor(requireContext(), color))
    }

    override fun onDestroyView() {
        // Unregistered before super so the pager no longer updates this fragment's page counters
        // after the view is gone.
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        pagerReference?.clear()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
