/*
 * Casts its argument to Int and returns the repository's getStoryDetail result for it.
 */
package com.garreno.app.ui.main.community

internal class CommunityViewModelResponseStoryDetail1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.getStoryDetail(p1 as Int)
    }
}
