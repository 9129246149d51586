/*
 * Casts its argument to Int and returns the repository's report result for it.
 */
package com.garreno.app.ui.main.community

internal class CommunityViewModelResponseReport1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.report(p1 as Int)
    }
}
