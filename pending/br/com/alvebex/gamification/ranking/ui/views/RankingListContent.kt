/*
 * Captures a modifier, a nullable list of nullable RankingUser entries and a title, and on invoke
 * passes them by name to RankingList; a null list or null entries are forwarded unchanged.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garreno.app.domain.ranking.model.RankingUser

internal class RankingListContent(
    val modifier: Modifier,
    val items: ArrayList<RankingUser?>?,
    val title: String,
    val changed: Int,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        RankingList(
            modifier = modifier,
            items = items,
            title = title,
        )
    }
}
