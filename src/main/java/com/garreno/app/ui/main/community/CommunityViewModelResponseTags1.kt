/*
 * Ignores its argument and returns the current user's segmented community tags from the
 * repository.
 */
package com.garreno.app.ui.main.community

internal class CommunityViewModelResponseTags1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.getSegmentedCommunityTagsForCurrentUser()
    }
}
