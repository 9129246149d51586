package com.garreno.app.ui.main.community

/**
 * Untyped wrapper over getDetailCommunityStory, which expects a non-null Int story id.
 */
private class CommunityViewModelResponseStoryDetail1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.getDetailCommunityStory(p1 as Int)
    }
}
