/*
 * Keeps a nullable TopThree from a RankingResponse and, whenever invoked, hands it unchanged to
 * RankingPodium.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.runtime.Composer
import com.garreno.app.domain.ranking.model.RankingResponse

internal class RankingPodiumContent(
    val topThree: RankingResponse.TopThree?,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        RankingPodium(topThree)
    }
}
