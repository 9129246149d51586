/*
 * Stores a possibly null user and a position string, and on invoke calls RankingListItem with both
 * in that order.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.runtime.Composer
import com.garreno.app.domain.ranking.model.RankingUser

internal class RankingListItemContent(
    val user: RankingUser?,
    val position: String,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        RankingListItem(user, position)
    }
}
