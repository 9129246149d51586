/*
 * Shows one quiz question as a list: the Question read from the arguments becomes a one-item
 * header, and its answers feed a QuestionState adapter, joined in a ConcatAdapter. The binding
 * lives from onCreateView until onDestroyView, and onViewCreated needs it set. The showResult and
 * selectedAnswer LiveData fields are observed with the view lifecycle and push each value into the
 * answers adapter. On every resume the fragment registers itself with its parent QuizFragment
 * through a weak reference.
 */
package com.garreno.app.ui.lesson.quiz.question

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import com.garreno.app.R
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.persistence.model.Answer
import com.garreno.persistence.model.Question
import app.ui.binding.PageItemBinding
import java.lang.ref.WeakReference
import quiz.AnswerListener
import quiz.QuestionAdapter as QuestionItem
import quiz.QuestionState

class QuestionFragment : Fragment(), AnswerListener {
    companion object {
        const val DEFAULT_ID: Int = 0
    }

    /**
     * Stays null when there are no arguments or no "question" entry; onViewCreated then falls back
     * to an empty answer list and a default Question().
     */
    var question: Question? = null
    var adapter: QuestionState? = null
    var wasAnswered = false
    var binding: PageItemBinding? = null

    /**
     * Starts false; while the view is alive, each change is copied into the answers adapter's
     * showExplanation.
     */
    val showResult = MutableLiveData(false)
    val selectedAnswer = MutableLiveData<Answer?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed lookup; older versions use the untyped one, where the
            // safe cast turns a wrong type into null.
            question = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("question", Question::class.java)
            } else {
                (it.getParcelable("question") as? Question)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_question, container, false)

        root.apply {
            binding = PageItemBinding.bind(this)
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no view after it is destroyed; a recreated view gets a
        // fresh binding in onCreateView.
        binding = null
    }

    override fun onResume() {
        // The cast requires this fragment to be a child of QuizFragment.
        super.onResume()
        // Let the parent quiz keep track of the page that is currently shown
        (parentFragment as QuizFragment).currentQuestionFragment = WeakReference(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null answer list becomes an empty list, so QuestionState always gets a list.
        val answer = if(question?.answers!=null){
            question?.answers!!
        }else{
            arrayListOf()
        }

        adapter = QuestionState(this,
            answer)

        // The question header comes first, then the answers, in that order within one
        // RecyclerView.
        binding!!.recyclerView.adapter = ConcatAdapter(QuestionItem().apply {
            questions = arrayListOf<Question>(question ?: Question())
        }, adapter!!)

        // Observing with viewLifecycleOwner drops these observers with the view; a new view gets
        // the latest values pushed into its new adapter.
        showResult.observe(viewLifecycleOwner, Observer {
            adapter?.showExplanation = it
        })

        selectedAnswer.observe(viewLifecycleOwner, Observer {
            adapter?.selectedAnswer = it
        })

    }

}
