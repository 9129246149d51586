/*
 * Holds the arguments for RankingHeader and, when invoked as a (Composer, Int) -> Unit, calls it
 * by name with the stored response, navController and onBackClick; a null response is passed
 * through as is.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.garreno.app.domain.ranking.model.RankingResponse

internal class RankingHeaderContent(
    val response: RankingResponse?,
    val navController: NavController,
    val onBackClick: () -> Unit,
    val changed: Int,
    val changedDefaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        RankingHeader(
            response = response,
            navController = navController,
            onBackClick = onBackClick,
        )
    }
}
