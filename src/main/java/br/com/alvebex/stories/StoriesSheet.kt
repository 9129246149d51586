package br.com.alvebex.stories

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.colorResource
import br.com.alvebex.stories.ui.views.player.StoriesPlayerScreen
import com.garreno.app.ui.stories.model.Stories
import kotlinx.coroutines.launch

/*
 * StoriesActivity's composables, written in Kotlin from StoriesActivityKt.java (decompiled Compose
 * Java that javac can't build).
 */

/** Keeps the display awake while in the composition (a view with keepScreenOn). */
@Composable
fun KeepScreenOn() {
    AndroidView(factory = KeepScreenOnFactory)
}

/**
 * The story groups in a bottom sheet that opens expanded, top corners rounded, on the
 * background_stories colour; closing the player hides the sheet, and a hidden sheet finishes the
 * activity (SheetVisibilityEffect).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoriesModalBottomSheet(index: Int, storiesGroup: List<Stories>) {
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
    val activity = LocalContext.current as? Activity
    val scope = rememberCoroutineScope()
    val background = colorResource(R.color.background_stories)
    ModalBottomSheetLayout(
        sheetContent = {
            StoriesPlayerScreen(index, storiesGroup) { scope.launch { sheetState.hide() } }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = background,
        scrimColor = background,
        content = {}
    )
    LaunchedEffect(sheetState) {
        if (activity != null) SheetVisibilityEffect(sheetState, activity)
    }
}
