/*
 * Casts its argument to CommunityRequest and returns repository.loadMore for it, so any other
 * argument type fails the cast.
 */
package com.garreno.app.ui.main.community

import com.garreno.persistence.model.CommunityRequest

internal class CommunityViewModelResponseLoadMore1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.loadMore(p1 as CommunityRequest)
    }
}
