/*
 * Provides a country-code picker composable and three text styles that all use one two-font
 * family. CountryCodePickerView fills in missing arguments from the device context and from the
 * country list F1.h_2.J(). It then passes text, countryName, onValueChange and countryCode into a
 * composable lambda rendered by e_2.f. The style functions differ only in color, alpha, weight
 * value and size.
 */
package com.garreno.app.utils.views.countryCodePicker;

import K0.q_2;

import android.content.Context;

import androidx.compose.material.e_2;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.platform.i_2;

import com.garreno.app.R;

import f1.p_2;
import f1.t_2;

import java.util.NoSuchElementException;

import k1.g_2;
import k1.k_2;
import k1.r_2;

import o8.B_2;

import s0.b0_2;
import s0.h_2;

public abstract class CountryCodePickerViewKt {
    /**
     * A font family made of two font resources, each paired with its own weight value; all three
     * styles below use it.
     */
    public static final k_2 countryCodeFlags = new k_2(T7.k_2.c0(new g_2[]{com.bumptech.glide.d_2.a(R.font.flag1, r_2.i), com.bumptech.glide.d_2.a(R.font.flag2, r_2.p)}));

    /**
     * defaults bits 0 to 2 mark countryCode, countryName and text as missing; onValueChange is
     * checked and always required.
     */
    public static final void CountryCodePickerView(String countryCode, String countryName, String text, d8.g_2 onValueChange, h_2 composer, int changed, int defaults) {
        w6.g_2.k(onValueChange, "onValueChange");
        c_2 composerImpl = (c_2) composer;
        composerImpl.V(196171993);
        int dirty = changed;
        if ((changed & 14) == 0) {
            // A defaulted code or name reads as 2 (unchanged) because the composer is not asked
            // about it.
            dirty |= (defaults & 1) == 0 && composerImpl.g(countryCode) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            dirty |= (defaults & 2) == 0 && composerImpl.g(countryName) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.g(text) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.i(onValueChange) ? 2048 : 1024;
        }
        // 1170 is 2 in each of the four three-bit groups (2 + 16 + 128 + 1024), so the body runs
        // unless all four read unchanged and B() holds.
        if ((dirty & 5851) != 1170 || !composerImpl.B()) {
            composerImpl.R();
            if ((changed & 1) == 0 || composerImpl.A()) {
                if ((defaults & 1) != 0) {
                    Context context = (Context) composerImpl.m(i_2.b);
                    w6.g_2.k(context, "context");
                    String regionCode = w6.g_2.A(context);
                    N7.b_2 country;
                    try {
                        Object match = null;
                        boolean found = false;
                        // Looks for the first entry whose e field matches regionCode under V(...,
                        // true); found ends the loop on the next pass, so the first match is the
                        // one kept.
                        for (Object candidate : F1.h_2.J()) {
                            if (found) {
                                break;
                            }
                            if (m8.h_2.V(((N7.b_2) candidate).e, regionCode, true)) {
                                match = candidate;
                                found = true;
                            }
                        }
                        // Without a match the thrown exception is caught below, and the entry at
                        // index 12 is used.
                        if (!found) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        country = (N7.b_2) match;
                    } catch (NoSuchElementException e) {
                        // Unknown region: use a fixed entry of the country list instead.
                        e.printStackTrace();
                        country = (N7.b_2) F1.h_2.J().get(12);
                    }
                    countryCode = country.b;
                    // Even a matched entry's b can fail X, and then the fixed code "+55" is used.
                    if (m8.h_2.X(countryCode)) {
                        countryCode = "+55";
                    }
                }
                if ((defaults & 2) != 0) {
                    // The default name comes from the same A(context) call that gave the region
                    // code above.
                    countryName = w6.g_2.A((Context) composerImpl.m(i_2.b));
                }
                if ((defaults & 4) != 0) {
                    text = "";
                }
            } else {
                composerImpl.P();
            }
            composerImpl.u();
            // 3072 marks the fourth argument, the lambda, as static, and 7 flags the three null
            // arguments as defaulted.
            e_2.f(null, null, null, B_2.d(composerImpl, -1056946771, new CountryCodePickerViewKt$CountryCodePickerView$1(
                    text, countryName, onValueChange, countryCode)), composerImpl, 3072, 7);
        } else {
            composerImpl.P();
        }
        b0_2 scope = composerImpl.v();
        if (scope != null) {
            scope.d = new CountryCodePickerViewKt$CountryCodePickerView$2(countryCode, countryName, text, onValueChange, changed, defaults);
        }
    }

    /**
     * Black style at size 16 with weight r_2.i, built inside a group opened by U and closed by
     * t(false).
     */
    public static final t_2 defaultTextStyle(h_2 composer) {
        c_2 composerImpl = (c_2) composer;
        composerImpl.U(-711335885);
        r_2 fontWeight = r_2.i;
        long fontSize = D.t_2.s(16);
        p_2 styleOptions = new p_2();
        t_2 textStyle = new t_2(
                B_2.c(R.color.black, composerImpl),
                fontSize,
                fontWeight,
                countryCodeFlags,
                styleOptions,
                16252888);
        composerImpl.t(false);
        return textStyle;
    }

    /**
     * Text-color style with weight r_2.o; alpha goes with the color into q_2.b and is 1.0f when
     * defaults bit 0 is set.
     */
    public static final t_2 pickerTextStyle(float alpha, h_2 composer, int defaults) {
        c_2 composerImpl = (c_2) composer;
        composerImpl.U(289808512);
        if ((defaults & 1) != 0) {
            alpha = 1.0f;
        }
        r_2 fontWeight = r_2.o;
        long fontSize = D.t_2.s(16);
        p_2 styleOptions = new p_2();
        t_2 textStyle = new t_2(
                q_2.b(B_2.c(R.color.textColor, composerImpl), alpha),
                fontSize,
                fontWeight,
                countryCodeFlags,
                styleOptions,
                16252888);
        composerImpl.t(false);
        return textStyle;
    }

    /**
     * Size-14 style whose color switches to the highlighted resource when highlighted is true;
     * defaults bit 0 forces it to false.
     */
    public static final t_2 dropdownTextStyle(boolean highlighted, h_2 composer, int defaults) {
        c_2 composerImpl = (c_2) composer;
        composerImpl.U(-264811592);
        if ((defaults & 1) != 0) {
            highlighted = false;
        }
        r_2 fontWeight = r_2.i;
        long fontSize = D.t_2.s(14);
        p_2 styleOptions = new p_2();
        t_2 textStyle = new t_2(
                B_2.c(highlighted ? R.color.materialPickerHighlightedItemColor : R.color.materialPickerItemColor, composerImpl),
                fontSize,
                fontWeight,
                countryCodeFlags,
                styleOptions,
                16252888);
        composerImpl.t(false);
        return textStyle;
    }
}
