/*
 * Bundles a modifier, a nullable user and an integer position, then on each invoke calls
 * RankingPodiumItem with them positionally in that order.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garreno.app.domain.ranking.model.RankingUser

internal class RankingPodiumItemContent(
    val modifier: Modifier,
    val user: RankingUser?,
    val position: Int,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        RankingPodiumItem(modifier, user, position)
    }
}
