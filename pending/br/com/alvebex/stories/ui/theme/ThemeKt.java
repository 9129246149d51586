/*
 * Defines the app's Material theme. Two color palettes are built once when the class loads.
 * EntregaDigitalTheme picks the dark or light palette and wraps its content in MaterialTheme with
 * shared typography and shapes. When the caller omits darkTheme (bit 1 of defaults), the system
 * night mode read from LocalConfiguration decides the palette. The change-flag bookkeeping lets
 * recomposition skip the whole call when neither argument changed.
 */
package br.com.alvebex.stories.ui.theme;

import android.content.res.Configuration;

import androidx.compose.material.ColorsKt;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import functions.Function2;

import kotlinsupport.KotlinSupport;

import palette.ColorPalette;

import runtime.Composer;
import runtime.RecomposeScope;

import themevalues.ThemeColors;
import themevalues.ThemeShapes;
import themevalues.ThemeTypography;

public abstract class ThemeKt {
    public static final ColorPalette darkColors;
    public static final ColorPalette lightColors;

    static {
        long primaryDark = ThemeColors.primaryDark;
        long primaryVariant = ThemeColors.primaryVariant;
        long secondary = ThemeColors.secondary;
        // Only the primary color differs between the palettes; the variant and secondary colors
        // are shared.
        darkColors = ColorsKt.c(primaryDark, primaryVariant, secondary);
        lightColors = ColorsKt.d(ThemeColors.primaryLight, primaryVariant, secondary, 4088);
    }

    public static final void EntregaDigitalTheme(boolean darkTheme, Function2 content, Composer composer, int changed,
            int defaults) {
        KotlinSupport.checkNotNullParameter(content, "content");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1270916040);
        int dirty;
        // Bits 0xe hold darkTheme's change state: 4 means it differs from the last call and 2
        // means it is the same. A defaulted darkTheme always reports 2, because its real value is
        // computed below.
        if ((changed & 0xe) == 0) {
            dirty = ((defaults & 1) == 0 && composerImpl.changed(darkTheme) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Marks content as static (0x30) when defaulted; otherwise 32 or 16 records whether the
        // lambda instance changed.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        // The value 18 is 2 | 16, meaning both parameters are reported unchanged, so the body can
        // be skipped.
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // On a recomposition whose defaults are still valid, default evaluation is skipped.
            // darkTheme's bits are cleared so its computed value is not treated as
            // caller-supplied.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    dirty &= ~0xe;
                }
            } else if ((defaults & 1) != 0) {
                // Without an explicit value the theme follows the system night mode
                if ((((Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalConfiguration)).uiMode
                        & 0x30) == 32) {
                    darkTheme = true;
                } else {
                    darkTheme = false;
                }
                // darkTheme now comes from the configuration, not the caller, so its change bits
                // are dropped.
                dirty &= ~0xe;
            }
            composerImpl.endDefaults();
            // Shifting dirty left by 6 moves content's 0x70 slot to 0x1c00, MaterialTheme's
            // fourth-parameter slot. 0x1b0 (0x30 | 0x180) marks typography and shapes as static.
            MaterialThemeKt.MaterialTheme(darkTheme ? darkColors : lightColors, ThemeTypography.TYPOGRAPHY,
                    ThemeShapes.SHAPES, content, composerImpl, dirty << 6 & 0x1c00 | 0x1b0, 0);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // darkTheme may hold the computed value here. Because defaults still carries bit 1, a
            // restart reads the configuration again.
            scope.block = new ThemeKt$EntregaDigitalTheme$1(darkTheme, content, changed, defaults);
        }
    }
}
