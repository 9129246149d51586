/*
 * Function object that ignores its Boolean argument and returns userRepository.deleteFBPixel()'s
 * result on each call.
 */
package com.garreno.app.ui

internal class DeleteFbPixelResponse(private val viewModel: MainViewModel) : (Boolean) -> Any {
    override fun invoke(trigger: Boolean): Any {
        return viewModel.userRepository.deleteFBPixel()
    }
}
