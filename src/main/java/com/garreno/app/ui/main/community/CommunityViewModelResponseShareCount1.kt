/*
 * Casts its argument to Int and returns the repository's shareCount result for it.
 */
package com.garreno.app.ui.main.community

internal class CommunityViewModelResponseShareCount1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.shareCount(p1 as Int)
    }
}
