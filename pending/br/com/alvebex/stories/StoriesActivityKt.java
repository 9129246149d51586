/*
 * Builds the stories screen UI with Jetpack Compose. KeepScreenOn embeds an Android view through
 * AndroidView. StoriesModalBottomSheet opens a modal bottom sheet in the expanded state. It passes
 * the story index, the stories group, a remembered coroutine scope and the sheet state to the
 * sheet content, then runs an effect keyed on the sheet state with the hosting activity. Each
 * function opens a restart group and, on leaving it, registers a block that calls it again with
 * the same arguments when its scope is invalidated.
 */
package br.com.alvebex.stories;

import android.app.Activity;

import androidx.compose.foundation.layout.p_2;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import graphics.Shapes;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinsupport.KotlinSupport;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.Effects;
import runtime.RecomposeScope;

import scopes.ContextScope;

import shapes.RoundedCornerShape;
import shapes.RoundedCornerShapes;

import shared.ComposeFunctions;
import shared.CoroutineScope;

import ui.Modifier;

public abstract class StoriesActivityKt {
    public static final void KeepScreenOn(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1484661873);
        // The function takes no parameters of its own, so with no change flags from the caller and
        // the composer skipping, the previous output is kept as it is.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            AndroidView_androidKt.AndroidView(StoriesActivityKt$KeepScreenOn$1.INSTANCE, null, null, composerImpl, 6, 6);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Lets the runtime re-run only this function on invalidation, passing the same change
            // flags.
            scope.block = new StoriesActivityKt$KeepScreenOn$2(changed);
        }
    }

    public static final void StoriesModalBottomSheet(int index, List storiesGroup, Composer composer, int changed) {
        KotlinSupport.checkNotNullParameter(storiesGroup, "storiesGroup");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(580422780);
        // The sheet state starts Expanded, so the sheet is already open on first composition.
        ModalBottomSheetState sheetState = ModalBottomSheetKt.c(ModalBottomSheetValue.Expanded, true, composerImpl, 6);
        Object context = composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
        // The composition context may be a non-Activity Context; activity is then null and is
        // handed to the effect as null.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        composerImpl.startReplaceableGroup(773894976);
        composerImpl.startReplaceableGroup(-492369756);
        Object scopeSlot = composerImpl.rememberedValue();
        // The Empty marker appears only on the first composition. The scope is created once and
        // stored, and later recompositions reuse the same scope. The canceller wrapper cancels the
        // scope when the remembered value leaves the composition.
        if (scopeSlot == ComposerCompanion.Empty) {
            ContextScope contextScope = Effects.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE,
                    composerImpl);
            CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(
                    contextScope);
            composerImpl.updateRememberedValue(canceller);
            scopeSlot = canceller;
        }
        composerImpl.end(false);
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeSlot).coroutineScope;
        // Closes the two replaceable groups opened above, innermost first, so the group structure
        // stays balanced.
        composerImpl.end(false);
        // One color resource serves the sheet background, the scrim and the modifier background.
        long sheetBackgroundColor = ComposeFunctions.colorResource(2131099703, composerImpl);
        float cornerRadius = 20;
        // Rounds only the top two corners to 20, so the sheet's bottom edge stays square against
        // the screen edge.
        RoundedCornerShape sheetShape = RoundedCornerShapes.ofCorners(cornerRadius, cornerRadius, 0.0F, 0.0F, 12);
        long scrimColor = ComposeFunctions.colorResource(2131099703, composerImpl);
        Modifier modifier = androidx.compose.foundation.e_2.c(p_2.c,
                ComposeFunctions.colorResource(2131099703, composerImpl), Shapes.RECTANGLE);
        // The sheet content is wrapped under a fixed key so the composer can track it across
        // recompositions. The body behind the sheet is the shared singleton lambda.
        ModalBottomSheetKt.ModalBottomSheetLayout(
                ComposeFunctions.composableLambda(composerImpl, -2048166898,
                        new StoriesActivityKt$StoriesModalBottomSheet$1(index, storiesGroup, coroutineScope, sheetState)),
                modifier, sheetState, false, sheetShape, 0.0F, sheetBackgroundColor, 0L, scrimColor,
                StoriesComposableSingletons.lambda_1, composerImpl, 805306886, 168);
        StoriesActivityKt$StoriesModalBottomSheet$2 sheetEffect = new StoriesActivityKt$StoriesModalBottomSheet$2(
                sheetState, activity, null);
        // Keyed on the remembered sheet state, so the effect is not restarted by ordinary
        // recompositions.
        Effects.launchedEffect(sheetState, sheetEffect, composerImpl);
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block captures index, storiesGroup and the original flags so the
            // function can be replayed.
            scope.block = new StoriesActivityKt$StoriesModalBottomSheet$3(index, changed, storiesGroup);
        }
    }
}
