package com.garreno.app.ui.main.community

/**
 * Untyped wrapper over likeOnPost, which expects a non-null Int post id.
 */
private class CommunityViewModelResponseLike1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.likeOnPost(p1 as Int)
    }
}
