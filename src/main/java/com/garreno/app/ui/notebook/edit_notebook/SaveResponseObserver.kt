package com.garreno.app.ui.notebook.edit_notebook

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.persistence.model.Note
import com.google.android.material.snackbar.Snackbar

/**
 * Follows the note's save: once saved the screen hands the saved note ("Note") to the screen below
 * it, the lesson it was started from (note_result_key) or the note's read screen, and closes; a
 * failure stays on the screen, with the server's message or the connection error, so the text
 * can be saved again.
 */
class SaveResponseObserver(private val fragment: EditNotebookFragment) : Observer<Resource<Note>> {
    override fun onChanged(value: Resource<Note>) {
        when (value.status) {
            Status.SUCCESS -> {
                val below = if (fragment.requireArguments().getBoolean("fromLessonDetail")) "note_result_key" else "request_key_read_note"
                fragment.setFragmentResult(below, bundleOf("Note" to value.data))
                fragment.findNavController().popBackStack()
            }
            Status.ERROR -> {
                val message = value.error?.errorMsg?.takeIf { it.isNotEmpty() }
                    ?: fragment.getString(R.string.error_server_connection)
                Snackbar.make(fragment.binding.root, message, Snackbar.LENGTH_LONG).show()
            }
            else -> {}
        }
    }
}
