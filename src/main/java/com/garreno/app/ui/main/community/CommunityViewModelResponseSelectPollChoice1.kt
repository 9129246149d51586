/*
 * Casts its argument to Pair<Int, Int> for selectPollChoice, and because of erasure only the Pair
 * type itself is checked.
 */
package com.garreno.app.ui.main.community

internal class CommunityViewModelResponseSelectPollChoice1(private val viewModel: CommunityViewModel) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return viewModel.repository.selectPollChoice(p1 as Pair<Int, Int>)
    }
}
