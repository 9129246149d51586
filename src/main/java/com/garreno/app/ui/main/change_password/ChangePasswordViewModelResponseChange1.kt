/*
 * Wraps repository.editUser as an untyped function, so any argument other than a User fails the
 * cast.
 */
package com.garreno.app.ui.main.change_password

import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.User

internal class ChangePasswordViewModelResponseChange1(private val repository: UserRepository) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return repository.editUser(p1 as User)
    }
}
