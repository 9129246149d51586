/*
 * Shows the user's notes as a list or, when opened from a lesson, forwards straight to a note
 * screen. Arguments read in onCreate decide the mode. onResume then either navigates onward or
 * changes the view model's request. The response observer drives the loader, the adapter and the
 * toolbar title.
 */
package com.garreno.app.ui.notebook

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentNotebookBinding
import com.garreno.persistence.model.Note
import com.google.android.material.snackbar.Snackbar
import notebook.NewNoteDirections
import notebook.NotebookAdapter
import notebook.directions.ActionNotebookFragmentToReadNotebookFragment as OpenNoteDirections
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotebookFragment : BaseFragment() {

    private val binding: FragmentNotebookBinding
        get() = _binding as FragmentNotebookBinding

    private val viewModel: NotebookViewModel by viewModel()

    /**
     * Tapping a row opens that note's read screen outside lesson mode; a note without lesson_id
     * passes -1.
     */
    private val adapter = NotebookAdapter(listener = { note ->
        setBackwardTransitions()
        navigateIfDestinationExists(
            navController = navController,
            OpenNoteDirections(
                note = note,
                fromLessonDetail = false,
                lessonId = note.lesson_id ?: -1
            )
        )
    })

    private var note: Note? = null
    private var fromLessonDetail: Boolean = false
    private var lessonId: Int =-1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHorizontalTransitions()
        // API 33 and up use the typed getParcelable; older versions use the untyped call with a
        // safe cast, so a value of another type becomes null.
        note = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("Note", Note::class.java)
            } else {
                it.getParcelable("Note") as? Note
            }
        }
        fromLessonDetail = arguments?.getBoolean("from_lesson_detail", false) ?: false
        // -1 means no lesson, both when the argument is missing and when arguments is null.
        lessonId = arguments?.getInt("lesson_id", -1)?:-1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotebookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // In lesson mode the list is never shown. The fragment goes to the read screen for the
        // passed note, or to the new-note screen when none was passed, and pops the back stack up
        // to and including post_lesson_dest.
        if (fromLessonDetail) {
            val lessonEnterTransition = NavOptions.Builder()
                    .setPopUpTo(R.id.post_lesson_dest, true)
                    .build()
            // Clears the exit transition, so this forwarding step plays none.
            setExitTransition(null)
            note?.let {
                navigateIfDestinationExists(
                        navController,
                        OpenNoteDirections(
                                note = it,
                                fromLessonDetail = fromLessonDetail,
                                lessonId = lessonId
                        ),
                        lessonEnterTransition
                )
            } ?: run {
                navigateIfDestinationExists(
                        navController,
                        NewNoteDirections(
                                note = null,
                                fromLessonDetail = fromLessonDetail,
                                lessonId = lessonId
                        ),
                        lessonEnterTransition
                )
            }
        } else {
            // Each resume writes a value unlike the last one (null becomes true, then it
            // alternates), so observers of request see a change every time.
            viewModel.request.value =
                    viewModel.request.value?.not() ?: true
        }
    }

    override fun onDestroyView() {
        // The adapter is a fragment field and outlives the view, so it is detached before the view
        // is torn down.
        binding.notesRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar = binding.toolbar.toolbar, title = "")
        viewModel.response.observe(viewLifecycleOwner,
            Observer { notes ->
                when (notes.status) {
                    Status.LOADING -> {
                        // The loader shows only while the list is empty, so a reload keeps
                        // existing notes on screen.
                        binding.loadingLayout.isVisible = adapter.itemCount == 0
                    }
                    Status.SUCCESS -> {
                        // A null or empty notebook sends the user back instead of showing an empty
                        // list.
                        if (notes.data == null || notes.data!!.isEmpty()) navController.popBackStack()
                        else{
                            binding.loadingLayout.isVisible = false
                            adapter.submitList(notes.data)
                            (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.notebook_label)
                            // The adapter is attached on the first successful result only; later
                            // results update it through submitList.
                            if (binding.notesRecyclerView.adapter == null)
                                binding.notesRecyclerView.adapter = adapter
                        }
                    }
                    Status.ERROR -> {
                        binding.loadingLayout.isVisible = false
                        Snackbar.make(binding.loadingLayout,getString(R.string.generic_error_msg),Snackbar.LENGTH_LONG)
                            .actorErrorStyle()
                            .show()
                    }
                }
            }
        )
    }
}
