/*
 * Shows a lesson screen with one open button, and a press on that button tells the parent fragment
 * that the lesson has ended. The parent is captured in onAttach. The view and button are bound in
 * onCreateView, and the click handler is attached in onViewCreated.
 */
package com.garreno.app.ui.lesson.lesson_detail.html

import androidx.viewbinding.ViewBindings
import app.ui.binding.ButtonBinding
import app.navigation2.LessonDetailListener

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.garreno.app.R
import com.google.android.material.button.MaterialButton

class HtmlLessonFragment : Fragment() {

    private lateinit var binding: ButtonBinding

    private var mediaInterface: LessonDetailListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? LessonDetailListener)?.let {
            mediaInterface = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_html_lesson, container, false)
        // Fails fast with the resource name if the layout has no open_button, rather than failing
        // later on a null button.
        val button = ViewBindings.findChildViewById(view, R.id.open_button) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.open_button))
            )
        // Assumes the inflated root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val layout = view as ConstraintLayout
        binding =
            ButtonBinding(layout, button, 1)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is safe to read here because onCreateView always runs before onViewCreated
        // and assigns the lateinit field.
        binding.button.setOnClickListener {
            mediaInterface?.onLessonEnded()
        }
    }
}
