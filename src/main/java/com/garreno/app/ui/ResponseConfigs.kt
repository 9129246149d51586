/*
 * Function object that ignores its Boolean and returns userRepository.getConfigs() on each call.
 */
package com.garreno.app.ui

internal class ResponseConfigs(private val viewModel: MainViewModel) : (Boolean) -> Any {
    override fun invoke(trigger: Boolean): Any {
        return viewModel.userRepository.getConfigs()
    }
}
