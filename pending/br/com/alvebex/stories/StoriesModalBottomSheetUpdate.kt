/*
 * Keeps the start index, items and flags of a StoriesModalBottomSheet call so a recomposition can
 * rerun it with those same values.
 */
package br.com.alvebex.stories

import androidx.compose.runtime.updateChangedFlags

// Restarts StoriesModalBottomSheet when its recompose scope is invalidated.
internal class StoriesModalBottomSheetUpdate(
    private val initialIndex: Int,
    private val changedFlags: Int,
    private val items: List<Any>,
): Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // The argument order differs from the constructor: index, items, then flags.
        StoriesModalBottomSheet(initialIndex, items, composer, updateChangedFlags(changedFlags or 1))
    }
}
