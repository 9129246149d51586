package com.garreno.app.ui.notebook.edit_notebook

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.persistence.model.Note
import com.google.android.material.snackbar.Snackbar

/**
 * Follows the note's save: once saved the screen closes (the note list or lesson shows it); a
 * failure stays on the screen, with the server's message or the connection error, so the text
 * can be saved again.
 */
class SaveResponseObserver(private val fragment: EditNotebookFragment) : Observer<Resource<Note>> {
    override fun onChanged(value: Resource<Note>) {
        when (value.status) {
            Status.SUCCESS -> fragment.findNavController().popBackStack()
            Status.ERROR -> {
                val message = value.error?.errorMsg?.takeIf { it.isNotEmpty() }
                    ?: fragment.getString(R.string.error_server_connection)
                Snackbar.make(fragment.binding.root, message, Snackbar.LENGTH_LONG).show()
            }
            else -> {}
        }
    }
}
