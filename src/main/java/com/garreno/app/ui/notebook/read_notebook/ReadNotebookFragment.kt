/*
 * Shows a note's annotation as read-only text, with an edit action that navigates to the edit
 * screen. The text the edit screen saves comes back as a fragment result. It is written into the
 * note, displayed, and forwarded when the screen was opened from lesson detail.
 */
package com.garreno.app.ui.notebook.read_notebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentReadNotebookBinding
import com.garreno.persistence.model.Note
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.androidx.viewmodel.ext.android.viewModel
import notebook2.ReadNotebookFragmentArgs
import notebook2.ActionReadNotebookToEditNotebook

class ReadNotebookFragment : BaseFragment(), MenuProvider {
    val args: ReadNotebookFragmentArgs by navArgs()
    private val viewModel by viewModel<ReadNotebookViewModel>()
    private val binding get() = _binding as FragmentReadNotebookBinding

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_edit, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    /**
     * Horizontal shared-axis exit and reenter transitions of 300 ms are set before navigating, so
     * leaving for the edit screen and coming back both slide along X.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.action_edit -> {
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 300L }
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { duration = 300L }
            with (navController) {
                val note = args.note
                val lessonId = args.lessonId
                navigateIfDestinationExists(this, ActionReadNotebookToEditNotebook(note, false, lessonId))
            }
            true
        }
        else -> false
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!args.fromLessonDetail)
            setForwardTransitions()
        // The edit screen hands the saved note back: it is shown and edited next, and a note opened
        // from a lesson is passed on to the lesson.
        setFragmentResultListener("request_key_read_note") { _, bundle ->
            args.note.annotation = bundle.getParcelable<Note>("Note")?.annotation
            // Fragment results are delivered only once the fragment is at least started, so the
            // view binding exists here.
            binding.titleText.text = args.note.annotation
            // The same bundle is passed on under "note_result_key" only when the screen was opened
            // from lesson detail.
            if (args.fromLessonDetail) setFragmentResult("note_result_key", bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = FragmentReadNotebookBinding.inflate(inflater, container, false)
        _binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Opened from lesson detail, the title is the fixed "my notes" string; otherwise it is the
        // lesson name, and a null name shows as "null".
        val title = if (args.fromLessonDetail) getString(R.string.my_notes)
        else args.note.lesson_name.toString()
        setupToolbar(binding.appBar.toolbar, title)
        binding.titleText.text = args.note.annotation
    }
}
