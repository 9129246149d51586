package br.com.alvebex.gamification.ranking.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class EntregaDigitalThemeContent(
    val content: @Composable () -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // The composer and changed flags are ignored; the wrapped content is always passed through
        // to EntregaDigitalTheme.
        EntregaDigitalTheme(content = content)
    }
}
