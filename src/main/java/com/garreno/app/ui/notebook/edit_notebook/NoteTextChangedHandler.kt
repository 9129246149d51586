/*
 * Marks the note as edited on any text change, whatever the new text is.
 */
package com.garreno.app.ui.notebook.edit_notebook

class NoteTextChangedHandler(private val fragment: EditNotebookFragment): (String) -> Unit {
    override fun invoke(text: String) {
        fragment.edited = true
    }

}
