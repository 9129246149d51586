/*
 * Wraps LoginViewModel as a function that passes a LoginRequest to userRepository.login and
 * returns its result.
 */
package com.garreno.app.ui.auth.login

import com.garreno.persistence.model.LoginRequest

internal class LoginResponseLambda(private val viewModel: LoginViewModel) : (LoginRequest) -> Any? {
	override fun invoke(request: LoginRequest): Any? = viewModel.userRepository.login(request)
}
