/*
 * Supplies the modal sheet's column content: it shows the stories player from the given start
 * index, and the player's close callback hides the sheet without blocking.
 */
package br.com.alvebex.stories

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import br.com.alvebex.stories.ui.views.player.StoriesPlayerScreen
import kotlinx.coroutines.launch

// Sheet content: the stories player, which hides the sheet when closed.
@OptIn(ExperimentalMaterialApi::class)
internal class StoriesModalBottomSheetContent(
    private val initialIndex: Int,
    private val items: List<Any>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val sheetState: ModalBottomSheetState,
): Function3<ColumnScope, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        columnScope: ColumnScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // Skips the player only when the masked flags equal 16 and the composer allows skipping;
        // any other case composes it.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            StoriesPlayerScreen(initialIndex, items, {
                // hide is a suspend call, so it is launched in the captured scope because the
                // close callback itself cannot suspend.
                scope.launch { sheetState.hide() }
            }, composer, 64)
        }
    }
}
