/*
 * Captures the modifier, rule list and both flag words of a RankingRulesList call, so that a
 * recomposition can repeat the call with the same arguments.
 */
package br.com.alvebex.gamification.rules.ui.views

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.garreno.app.domain.ranking.model.GamificationRule

// Restarts RankingRulesList when its recompose scope is invalidated.
internal class RankingRulesListContent(
    private val modifier: Modifier,
    private val rules: List<GamificationRule>,
    private val changedFlags: Int,
    private val defaultFlags: Int,
): Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // Only changedFlags gets its lowest bit set; defaultFlags is passed through as stored, and
        // the incoming changed value is not used.
        RankingRulesList(modifier, rules, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
