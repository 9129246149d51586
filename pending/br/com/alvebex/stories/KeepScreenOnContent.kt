/*
 * Stores the flags of a KeepScreenOn call, which takes no other arguments, so recomposition can
 * call it again.
 */
package br.com.alvebex.stories

import androidx.compose.runtime.updateChangedFlags

// Restarts KeepScreenOn when its recompose scope is invalidated.
internal class KeepScreenOnContent(
    private val changedFlags: Int,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        KeepScreenOn(composer, updateChangedFlags(changedFlags or 1))
    }
}
