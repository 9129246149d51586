/*
 * Shows a lesson's intro before its quiz. The Lesson read from the arguments becomes the single
 * item of a LessonDetailAdapter list. BaseFragment's appConfig is passed to that adapter as its
 * accessManager. The binding is kept through a property backed by BaseFragment's _binding. Without
 * a lesson, the list gets no adapter.
 */
package com.garreno.app.ui.lesson.quiz.quiz_intro

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garreno.app.base.BaseFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import databinding.FragmentQuizIntroBinding
import lessondetail.LessonDetailAdapter
import lessondetail.LessonDetailBinder

class QuizIntroFragment : BaseFragment() {
    companion object {
        const val DEFAULT_ID: Int = 0
    }

    var lesson: Lesson? = null

    /** The screen's binding, kept in BaseFragment's _binding (released with the view). */
    private var binding: ViewBinding?
        get() = _binding
        set(value) {
            _binding = value
        }
    var adapter: LessonDetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed lookup; older versions use a safe cast, so a wrong
            // type leaves lesson null.
            lesson = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("lesson", Lesson::class.java)
            } else {
                (it.getParcelable("lesson") as? Lesson)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val quizIntroBinding = FragmentQuizIntroBinding.inflate(inflater, container, false)
        // Stored before returning, so onViewCreated can cast it back to FragmentQuizIntroBinding.
        binding = quizIntroBinding

        return quizIntroBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lesson?.let {
            val appConfig = appConfig
            adapter = LessonDetailAdapter(
                LessonDetailBinder()
            ).also {
                it.accessManager = appConfig
            }

            (binding as FragmentQuizIntroBinding).recyclerView.adapter = adapter
            // The list always holds exactly one item, built from the lesson.
            adapter?.submitList(arrayListOf<LessonDetailItem>(LessonDetailItem(lesson)))

        }
    }
}
