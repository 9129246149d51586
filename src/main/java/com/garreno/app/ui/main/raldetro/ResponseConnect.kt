/*
 * Adapts the repository's TV connect call to a one-argument function, casting the code to String
 * and sending the session token as a string.
 */
package com.garreno.app.ui.main.raldetro

import com.garreno.app.repository.UserRepository
import app.session.SessionManager2

internal class ResponseConnect(
    private val repository: UserRepository,
    private val request: SessionManager2
) : (Any) -> Any? {
    override fun invoke(code: Any): Any? {
        return repository.connectTV(code as String, request.getToken().toString())
    }
}
