package br.com.alvebex.gamification.ranking.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class EntregaDigitalThemeContent(
    val content: (Composer, Int) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // The theme is run again with this composer and the flags captured at the original call,
        // bit 1 forcing it to run rather than skip.
        RankingTheme.EntregaDigitalTheme(content, composer, updateChangedFlags(changed or 1))
    }
}
