/*
 * A function object that passes a RegisterRequest to the view model's userRepository.createUser
 * and returns its result.
 */
package com.garreno.app.ui.auth.register

import com.garreno.persistence.model.RegisterRequest

class CreateUserAction(private val viewModel: RegisterViewModel) : (RegisterRequest) -> Any? {
    override fun invoke(request: RegisterRequest): Any? {
        return viewModel.userRepository.createUser(request)
    }

}
