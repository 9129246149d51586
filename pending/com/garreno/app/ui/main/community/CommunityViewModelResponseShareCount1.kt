package com.garreno.app.ui.main.community

/**
 * Untyped wrapper over updateSharePost, which expects a non-null Int post id.
 */
private class CommunityViewModelResponseShareCount1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.updateSharePost(p1 as Int)
    }
}
