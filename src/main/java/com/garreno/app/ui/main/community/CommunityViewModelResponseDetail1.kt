/*
 * Casts its argument to Int and returns the repository's getPostDetail result for it.
 */
package com.garreno.app.ui.main.community

internal class CommunityViewModelResponseDetail1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.getPostDetail(p1 as Int)
    }
}
