package br.com.alvebex.stories.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import br.com.alvebex.stories.R

/**
 * The stories screens' theme (ThemeKt.java holds it as decompiled Compose): dark, with the app's
 * primary colour.
 */
@Composable
fun StoriesTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = darkColors(primary = colorResource(R.color.primary), background = Color.Black, surface = Color.Black),
        content = content
    )
}
