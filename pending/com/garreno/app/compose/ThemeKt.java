/*
 * Builds two text-style values once, when the class loads, from three palette colors.
 * EntregaDigitalTheme then reads a boolean from the EntregaDigitalTheme style on each run and uses
 * it to pick one of those values. It passes the chosen value on, together with the shared text
 * styles, the spacing and the caller's content.
 */
package com.garreno.app.compose;

import K0.q_2;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.compose.material.i_2;
import androidx.compose.runtime.c_2;

import com.garreno.app.R;

import common.ThemeAttrs;

import d8.e_2;

import kotlin.jvm.internal.Intrinsics;

import n0.g_2;

import palette.ColorPalette;

import s0.b0_2;
import s0.h_2;

import app.theme.Spacing;
import app.theme.TextStyles;

public abstract class ThemeKt {

    public static final g_2 textStyle;
    public static final g_2 boldTextStyle;

    static
    {
        long primaryTextColor = ColorPalette.primary;
        long secondaryTextColor = ColorPalette.secondary;
        long backgroundColor = ColorPalette.background;

        textStyle = i_2.c(primaryTextColor, secondaryTextColor, q_2.f);
        boldTextStyle = i_2.d(primaryTextColor, secondaryTextColor, backgroundColor, 4088);
    }



    public static final void EntregaDigitalTheme(e_2 content, h_2 composer, int i) {
        int i2;
        Intrinsics.checkNotNullParameter(content, "content");
        c_2 composerImpl = (c_2) composer;
        composerImpl.V(-1066011622);
        // When the bits of i under mask 14 are all zero, composerImpl.i(content) decides whether 4
        // or 2 is ORed into i2. For example, i = 0 gives i2 = 4 or 2. Otherwise i2 is i unchanged.
        if ((i & 14) == 0) {
            i2 = (composerImpl.i(content) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The body is skipped through P() only when i2 & 11 equals 2 and B() returns true. For
        // example, i2 = 2 with B() true skips it, while i2 = 4 always runs it.
        if ((i2 & 11) != 2 || !composerImpl.B()) {
            Object context = composerImpl.m(androidx.compose.ui.platform.i_2.b);
            // Index 0 of ThemeAttrs.attrs chooses the style. A missing value defaults to false,
            // which selects textStyle.
            TypedArray obtainStyledAttributes = ((Context) context).obtainStyledAttributes(R.style.EntregaDigitalTheme, ThemeAttrs.attrs);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
            androidx.compose.material.e_2.f((obtainStyledAttributes.getBoolean(0, false) ? boldTextStyle : textStyle), TextStyles.textStyles, Spacing.spacing, content, composerImpl, ((i2 << 9) & 7168) | 432, 0);
            // The attribute was already read at index 0, so the array can be recycled once the
            // call returns.
            obtainStyledAttributes.recycle();
        } else {
            composerImpl.P();
        }
        // When v() returns a scope, its d field gets a block built from content and the original
        // i, not i2.
        b0_2 scope = composerImpl.v();
        if (scope != null) {
            scope.d = new ThemeKt$EntregaDigitalTheme$1(content, i);
        }
    }



}
