/*
 * Edits the text of one note for a lesson and saves it when the save menu action is chosen, by
 * building a Note and setting it on the view model's request; the outcome arrives through
 * saveResponse, which SaveResponseObserver receives. NoteTextChangedHandler sets the edited flag
 * on every text change. Back presses and the toolbar's up button both go through confirmDiscard,
 * which asks before leaving unsaved text.
 */
package com.garreno.app.ui.notebook.edit_notebook

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentEditNotebookBinding
import com.garreno.persistence.model.Note
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import notebook.EditNotebookFragmentArgs
import util.hideKeyboard
import extensions.addAfterTextChangedListener

class EditNotebookFragment : BaseFragment(), MenuProvider {
    private val viewModel by viewModel<EditNotebookViewModel>()
    private val args: EditNotebookFragmentArgs by navArgs()
    /**
     * Set to true by NoteTextChangedHandler on any text change, and cleared here only by the
     * Discard button, so a save alone leaves it true.
     */
    var edited = false
    val binding get() = _binding as FragmentEditNotebookBinding
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_save, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    /**
     * Returning true marks the save item as handled; any other item returns false so other menu
     * providers can handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.action_save -> {
            hideKeyboard()
            val note = Note(
                lesson_id = args.lessonId,
                annotation = binding.noteEdt.text.toString()
            )
            viewModel.request.value = note
            true
        }
        else -> false
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forward transitions are set only when the screen was not opened from lesson detail.
        if (!args.fromLessonDetail)
            setForwardTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditNotebookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBar.toolbar, getString(R.string.notes))

        // Tying the provider to viewLifecycleOwner and RESUMED shows the save item only while this
        // view is resumed and removes it when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        viewModel.saveResponse.observe(viewLifecycleOwner, SaveResponseObserver(this))
        val note = args.note
        // The field is prefilled only for a non-empty annotation; a null note, a null annotation
        // or "" leaves it empty, unfocused and without a keyboard. For "abc" the cursor goes to
        // index 3, after the last character.
        note?.annotation?.also {
            if (it.isNotEmpty()) {
                binding.noteEdt.setText(it)
                binding.noteEdt.setSelection(it.length)
                binding.noteEdt.requestFocus()
                // The field and activity are captured now, so the delayed block uses these
                // references instead of reading binding or calling requireActivity 200 ms later.
                val noteEdt = binding.noteEdt
                val activity = requireActivity()
                // Open the soft keyboard once the field has focus
                Handler(Looper.getMainLooper()).postDelayed({
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(noteEdt, InputMethodManager.SHOW_IMPLICIT)
                }, 200L)
            }
        }
        // Attached after the prefill above, so setText on an existing annotation does not mark the
        // note as edited.
        binding.noteEdt.addAfterTextChangedListener(null, NoteTextChangedHandler(this))
        // The callback is tied to the view lifecycle and pops the back stack only when
        // confirmDiscard shows no dialog.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!confirmDiscard()) {
                    navController.popBackStack()
                }
            }
        })
        binding.appBar.toolbar.setNavigationOnClickListener {
            if (!confirmDiscard()) {
                navController.popBackStack()
            }
        }
    }

    /**
     * Returns true when it has shown the dialog, and callers then must not navigate themselves.
     * Discard clears edited and pops, Cancel only closes the dialog, and the dialog cannot be
     * dismissed without choosing one.
     */
    fun confirmDiscard(): Boolean {
        if (this.edited) {
            hideKeyboard()
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.unsaved_changes))
                .setMessage(getString(R.string.save_last_modifications))
                .setCancelable(false)
                .setNegativeButton(
                    getString(R.string.discard)
                ) { _, _ ->
                    this.edited = false
                    navController.popBackStack()
                }
                .setPositiveButton(
                    getString(R.string.cancel)
                ) { _, _ -> }
                .show()
            return true
        }
        return false
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
