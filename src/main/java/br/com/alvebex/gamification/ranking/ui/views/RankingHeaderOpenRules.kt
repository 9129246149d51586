/*
 * Click handler that navigates the given NavController to the rules route on each call.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.navigation.NavController

internal class RankingHeaderOpenRules(
    val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = "rules")
    }
}
