package com.garreno.app.ui.main.community

/**
 * Untyped wrapper over unlikeOnPost, which expects a non-null Int post id.
 */
private class CommunityViewModelResponseUnlike1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.unlikeOnPost(p1 as Int)
    }
}
