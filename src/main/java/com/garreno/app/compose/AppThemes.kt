package com.garreno.app.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.garreno.app.R

/**
 * Material theme of the app's Compose screens (ThemeKt.java, decompiled Compose code, stays
 * pending): the app's primary colour and background, the dark palette in night mode.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val primary = colorResource(R.color.primary)
    val background = colorResource(R.color.background)
    MaterialTheme(
        colors = if (isSystemInDarkTheme()) darkColors(primary = primary, background = background)
        else lightColors(primary = primary, background = background),
        content = content
    )
}
