/*
 * Passes an Int to the repository's report call and returns its result.
 */
package com.garreno.app.ui.main.community.post_detail_v2

internal class ReportAction(val viewModel: PostDetailViewModelV2) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return viewModel.repository.report(p1)
    }
}
