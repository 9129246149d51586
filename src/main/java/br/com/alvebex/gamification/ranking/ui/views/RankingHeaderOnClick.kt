/*
 * Click handler object whose invoke just runs the wrapped onClick lambda.
 */
package br.com.alvebex.gamification.ranking.ui.views

internal class RankingHeaderOnClick(
    val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
