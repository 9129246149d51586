/*
 * Keeps the rule and flags of a RankingRuleListItem call so a recomposition can repeat that call
 * unchanged.
 */
package br.com.alvebex.gamification.rules.ui.views

import androidx.compose.runtime.updateChangedFlags
import com.garreno.app.domain.ranking.model.GamificationRule

// Restarts RankingRuleListItem when its recompose scope is invalidated.
internal class RankingRuleListItemContent(
    private val rule: GamificationRule,
    private val changedFlags: Int,
): Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // Ignores the incoming changed value and passes the stored flags with the lowest bit set.
        RankingRuleListItem(rule, composer, updateChangedFlags(changedFlags or 1))
    }
}
