/*
 * Saves a note through the repository, using its lesson id converted to a string as the key.
 */
package com.garreno.app.ui.notebook.edit_notebook

import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.Note

class SaveNoteMapper(private val repository: ProductsRepository): (Note) -> Any? {
    override fun invoke(note: Note) = repository.saveNote(note.lesson_id.toString(), note)
}
