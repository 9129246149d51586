/*
 * Connects a TV by passing the given PIN and the session's device id, as a string, to the
 * repository.
 */
package com.garreno.app.ui.notebook.read_notebook

import com.garreno.app.repository.UserRepository
import app.session.SessionManager2

class ConnectResponseMapper(
    private val repository: UserRepository,
    private val session: SessionManager2
): (String) -> Any? {
    override fun invoke(tvPin: String) = repository.connectTV(tvPin, session.deviceId().toString())
}
