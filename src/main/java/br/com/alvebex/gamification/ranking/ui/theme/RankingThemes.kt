package br.com.alvebex.gamification.ranking.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.garreno.app.R

/**
 * Material theme of the gamification screens (RankingTheme.java, decompiled Compose code, stays
 * pending): the app's primary colour, the dark palette in night mode.
 */
@Composable
fun RankingTheme(content: @Composable () -> Unit) {
    val primary = colorResource(R.color.primary)
    MaterialTheme(colors = if (isSystemInDarkTheme()) darkColors(primary = primary) else lightColors(primary = primary), content = content)
}
