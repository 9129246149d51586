/*
 * Watches the sheet state and reports whether the sheet is visible; the call stays suspended while
 * collecting until its coroutine is cancelled.
 */
package br.com.alvebex.stories

import android.app.Activity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.snapshotFlow
import storiesnav.ActivityCollector

// Passes every change of the sheet's visibility to the activity's collector.
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun SheetVisibilityEffect(sheetState: ModalBottomSheetState, activity: Activity) {
    // Any value other than Hidden counts as visible, and snapshotFlow emits only when this result
    // changes.
    snapshotFlow { sheetState.currentValue != ModalBottomSheetValue.Hidden }
        .collect(ActivityCollector(activity, 0))
}
