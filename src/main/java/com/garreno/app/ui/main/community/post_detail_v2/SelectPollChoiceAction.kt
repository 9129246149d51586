/*
 * Forwards a pair of Ints unchanged to the repository's selectPollChoice call, returning its
 * result.
 */
package com.garreno.app.ui.main.community.post_detail_v2

internal class SelectPollChoiceAction(val viewModel: PostDetailViewModelV2) : Function1<Pair<Int, Int>, Any?> {
    override fun invoke(p1: Pair<Int, Int>): Any? {
        return viewModel.repository.selectPollChoice(p1)
    }
}
