/*
 * Function object that ignores its Int argument and returns userRepository.getUser() on each call.
 */
package com.garreno.app.ui

internal class UserResponse(private val viewModel: MainViewModel) : (Int) -> Any {
    override fun invoke(trigger: Int): Any {
        return viewModel.userRepository.getUser()
    }
}
