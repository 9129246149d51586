package com.garreno.app.ui.main.community

/**
 * Untyped wrapper over getCommunityFilters, which ignores its argument, so null is accepted.
 */
private class CommunityViewModelResponseTags1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.getCommunityFilters()
    }
}
