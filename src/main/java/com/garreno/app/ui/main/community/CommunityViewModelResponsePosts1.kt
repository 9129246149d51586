/*
 * Casts its argument to CommunityRequest and returns getSocialCommunity's result, so any other
 * type fails the cast.
 */
package com.garreno.app.ui.main.community

import com.garreno.persistence.model.CommunityRequest

internal class CommunityViewModelResponsePosts1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.getSocialCommunity(p1 as CommunityRequest)
    }
}
