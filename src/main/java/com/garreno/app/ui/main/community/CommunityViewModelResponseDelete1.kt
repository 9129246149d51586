/*
 * Casts its argument to Int and returns the repository's delete result for it.
 */
package com.garreno.app.ui.main.community

internal class CommunityViewModelResponseDelete1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.delete(p1 as Int)
    }
}
