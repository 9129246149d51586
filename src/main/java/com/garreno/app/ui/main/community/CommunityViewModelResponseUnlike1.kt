/*
 * Casts its argument to Int and returns the repository's unlike result for it.
 */
package com.garreno.app.ui.main.community

internal class CommunityViewModelResponseUnlike1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.unlike(p1 as Int)
    }
}
