/*
 * Maps each request Boolean to the repository's notebook, ignoring the Boolean's value.
 */
package com.garreno.app.ui.notebook

import com.garreno.app.repository.UserRepository

class NotebookViewModelResponseNotebook1(
    private val repository: UserRepository
) : (Boolean) -> Any {

    override fun invoke(p1: Boolean): Any {
        return repository.getNotebook()
    }
}
