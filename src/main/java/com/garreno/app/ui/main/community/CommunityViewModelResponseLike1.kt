/*
 * Casts its argument to Int and returns the repository's like result for it.
 */
package com.garreno.app.ui.main.community

internal class CommunityViewModelResponseLike1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.like(p1 as Int)
    }
}
