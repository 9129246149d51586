package com.garreno.app.compose

import kotlin.jvm.internal.Lambda
import s0.Composer
import s0.updateChangedFlags

/**
 * Captures the theme's arguments so Compose can re-invoke the theme when its scope recomposes.
 */
internal class EntregaDigitalThemeContent(
    @JvmField val content: (Composer, Int) -> Unit,
    @JvmField val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // Restart lambda: the incoming flags are ignored and the captured ones are reused.
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Setting bit 1 forces this recomposition to run rather than skip, while keeping the flags
        // captured at the original call.
        ThemeKt.EntregaDigitalTheme(content, composer, updateChangedFlags(changed or 1))
    }
}
