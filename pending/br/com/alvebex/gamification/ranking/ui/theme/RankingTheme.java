/*
 * Supplies a Compose Material theme whose palette follows a flag read from the Android theme
 * attributes. The static block builds a light and a dark palette once, from the same three
 * design-system colors. EntregaDigitalTheme picks one of those palettes on each composition and
 * pairs it with the shared typography and shapes around the caller's content. The composable works
 * inside a restart group: it may skip its body when its input is unchanged, and it registers a
 * block that re-runs it with the same arguments.
 */
package br.com.alvebex.gamification.ranking.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.compose.material.ColorsKt;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import attrs.Styleables;

import designsystem.ColorKt;
import designsystem.ShapeKt;
import designsystem.TypeKt;

import functions.Function2;

import palette.Colors;

import runtime.Composer;
import runtime.RecomposeScope;

public abstract class RankingTheme {

    public static final Colors LightColors;

    public static final Colors DarkColors;

    static {
        // The same primary, variant and secondary colors feed both palettes, so the light and dark
        // themes differ only in what the Material defaults fill in.
        long primary = ColorKt.Primary;
        long primaryVariant = ColorKt.PrimaryVariant;
        long secondary = ColorKt.Secondary;
        LightColors = ColorsKt.lightColors(primary, primaryVariant, secondary);
        DarkColors = ColorsKt.darkColors(primary, primaryVariant, secondary, 4088);
    }

    public static final void EntregaDigitalTheme(Function2 content, Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(644494848);
        int changed;
        // When the caller's flags do not yet record whether content changed, the composer is
        // asked, and its answer is merged into the flags.
        if ((i & 14) == 0) {
            changed = (composerImpl.changed(content) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        // The body is skipped only when content is known to be unchanged and the composer allows
        // skipping; otherwise the attribute is read and the palette is chosen again.
        if ((changed & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The theme attribute at index 0 chooses the dark palette when set
            TypedArray array = ((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext))
                    .obtainStyledAttributes(2132082707, Styleables.THEME);
            MaterialThemeKt.MaterialTheme(!array.getBoolean(0, false) ? LightColors : DarkColors, TypeKt.Typography, ShapeKt.Shapes, content, composerImpl, ((changed << 9) & 7168) | 432, 0);
            // Recycled after MaterialTheme returns, because the palette has already been chosen
            // from it by then.
            array.recycle();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restart block captures the same content and original flags, so a later
            // recomposition calls this method again with identical input.
            recomposeScope.block = new ThemeKt$EntregaDigitalTheme$1(content, i);
        }
    }
}
