/*
 * Builds the cast-method chooser with Jetpack Compose. chooseCastMethodScreen turns the
 * showProgress LiveData into Compose state and gives a layout call two content lambdas: one built
 * around dismissListener, and one around enabled, that state and castMethodSelectedListener.
 * castOption and mediaRouteButtonOption each lay out a column with a 79-unit element above a
 * caption drawn with the shared castIcons. Every composable opens with composerImpl.V under its
 * own key and ends by storing an object that holds its arguments on the scope returned by v().
 */
package com.garreno.app.ui.cast;

import D.t_2;

import E0.i_2;

import X0.B_2;

import android.content.Context;

import androidx.compose.foundation.e_2;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.p_2;
import androidx.compose.material.K_2;
import androidx.compose.runtime.c_2;
import androidx.lifecycle.H_2;

import com.bumptech.glide.d_2;

import j0.f_2;

import k1.g_2;
import k1.k_2;
import k1.r_2;

import s0.B0;
import s0.E0_2;
import s0.Q_2;
import s0.W_2;
import s0.b0_2;
import s0.h0_2;
import s0.h_2;

public abstract class ChooseCastMethodScreenKt {

    /**
     * Built once in the static block from two entries, each pairing a resource id with weight
     * r_2.i or r_2.p. Both caption calls pass it to K_2.b in the same argument slot.
     */
    public static final k_2 castIcons;

    static {
        g_2[] fonts = {d_2.a(2131296262, r_2.i), d_2.a(2131296256, r_2.p)};
        castIcons = new k_2(T7.k_2.c0(fonts));
    }

    // Round icon with a caption below it, clickable as a whole
    public static final void castOption(int icon, String title, d8.a onClickListener, h_2 composer, int changed) {
        w6.g_2.k(title, "title");
        w6.g_2.k(onClickListener, "onClickListener");
        c_2 composerImpl = (c_2) composer;
        composerImpl.V(-1910601354);
        int dirty;
        // changed packs three bits per parameter: 0xe for icon, 0x70 for title and 0x380 for
        // onClickListener. A zero group is filled by asking the composer, which gives 4 or 2, 32
        // or 16, and 256 or 128. A nonzero group is kept as the caller sent it.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.e(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.g(title) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.i(onClickListener) ? 256 : 128;
        }
        // 0x2db keeps bits 1, 2, 8, 16, 64, 128 and 512, so the result equals 146 only when every
        // parameter sits on its lower value. Example: changed 0 with all three checks false gives
        // 2|16|128 = 146, and if B() is true, P() runs instead of the body. If icon returns true
        // the total is 148, which masks to 144, and the body is built.
        if ((dirty & 0x2db) == 146 && composerImpl.B()) {
            composerImpl.P();
        } else {
            i_2 modifier = i_2.b;
            E0.k_2 paddedModifier = androidx.compose.foundation.layout.b_2.o(p_2.l(modifier, null, 3), 16, 0.0F, 2);
            e0.k_2 interactionSource = new e0.k_2();
            p0.b_2 indication = p0.i_2.a(55, t7.a.d, composerImpl, 54, 0);
            composerImpl.U(-614248716);
            // The click wrapper is rebuilt only when the listener group reads 256 or the slot
            // holds s0.g_2.a. Otherwise the object stored by f0 on an earlier pass is reused, so
            // the clickable receives the same onClick each time.
            boolean listenerChanged = (dirty & 0x380) == 256;
            Object clickAction = composerImpl.K();
            if (listenerChanged || clickAction == s0.g_2.a) {
                clickAction = new ChooseCastMethodScreenKt$CastOption$1$1(onClickListener);
                composerImpl.f0(clickAction);
            }
            d8.a onClick = (d8.a) clickAction;
            composerImpl.t(false);
            E0.k_2 clickableModifier = e_2.f(paddedModifier, interactionSource, indication, false, null, onClick, 28);
            composerImpl.U(-483455358);
            B_2 columnPolicy = f0.i_2.a(androidx.compose.foundation.layout.a.c, E0.a.p, composerImpl);
            composerImpl.U(-1323940314);
            int columnHash = composerImpl.P;
            W_2 columnLocals = composerImpl.p();
            Z0.d_2.y.getClass();
            d8.a nodeFactory = androidx.compose.ui.node.d_2.b;
            androidx.compose.runtime.internal.a columnContent = androidx.compose.ui.layout.d_2.k(clickableModifier);
            // hasApplier is computed once and checked again for the inner box. When a_2 is not an
            // s0.c_2, no node is emitted and the method does not go on.
            boolean hasApplier = composerImpl.a_2 instanceof s0.c_2;
            if (!hasApplier) {
                o8.B_2.n();
                throw null;
            }
            composerImpl.X();
            // O chooses between building the node from nodeFactory and calling i0(). In both cases
            // the measure policy and locals are then written through R.
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.i0();
            }
            d8.e_2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
            com.bumptech.glide.e_2.R(composerImpl, columnPolicy, setMeasurePolicy);
            d8.e_2 setLocals = androidx.compose.ui.node.d_2.d;
            com.bumptech.glide.e_2.R(composerImpl, columnLocals, setLocals);
            d8.e_2 setCompositeHash = androidx.compose.ui.node.d_2.f;
            // The composite hash is written only when O is set or when the stored value from K()
            // differs from columnHash.
            if (composerImpl.O || !w6.g_2.a(composerImpl.K(), columnHash)) {
                A6.a.z(columnHash, composerImpl, columnHash, setCompositeHash);
            }
            A6.a.A(0, columnContent, new h0_2(composerImpl), composerImpl, 2058660585);
            // The icon box is 79 units and takes colour resource 2131099741 and shape f_2.a(50).
            // The image inside is aligned by E0.a.d through the box scope.
            E0.k_2 iconBoxModifier = e_2.c(p_2.f(modifier, 79), o8.B_2.c(2131099741, composerImpl), f_2.a(50));
            composerImpl.U(733328855);
            B_2 boxPolicy = androidx.compose.foundation.layout.e_2.c(E0.a.a, false, composerImpl);
            composerImpl.U(-1323940314);
            int boxHash = composerImpl.P;
            W_2 boxLocals = composerImpl.p();
            androidx.compose.runtime.internal.a boxContent = androidx.compose.ui.layout.d_2.k(iconBoxModifier);
            if (!hasApplier) {
                o8.B_2.n();
                throw null;
            }
            composerImpl.X();
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.i0();
            }
            com.bumptech.glide.e_2.R(composerImpl, boxPolicy, setMeasurePolicy);
            com.bumptech.glide.e_2.R(composerImpl, boxLocals, setLocals);
            if (composerImpl.O || !w6.g_2.a(composerImpl.K(), boxHash)) {
                A6.a.z(boxHash, composerImpl, boxHash, setCompositeHash);
            }
            A6.a.A(0, boxContent, new h0_2(composerImpl), composerImpl, 2058660585);
            androidx.compose.foundation.layout.g_2 boxScope = androidx.compose.foundation.layout.g_2.a;
            e_2.b(t_2.G(icon, composerImpl), null, boxScope.a(p_2.l(modifier, null, 3), E0.a.d), null, X0.d_2.f, 0.0F,
                    null, composerImpl, 24632, 104);
            // A6.a.C follows each A6.a.A block, here for the box and again after the caption for
            // the column, matching the nesting of the two groups opened above.
            A6.a.C(composerImpl, false, true, false, false);
            long textColor = o8.B_2.c(2131100530, composerImpl);
            r_2 fontWeight = r_2.i;
            long fontSize = t_2.s(13);
            E0.k_2 textPadding = androidx.compose.foundation.layout.b_2.q(p_2.l(modifier, null, 3), 0.0F, 10, 0.0F, 0.0F, 13);
            E0.e_2 centerHorizontally = E0.a.X;
            E0.k_2 textModifier = textPadding.c(new HorizontalAlignElement(centerHorizontally));
            q1.h_2 textAlign = new q1.h_2(3);
            K_2.b(title, textModifier, textColor, fontSize, null, fontWeight, castIcons, 0L, null, textAlign, 0L, 2, false, 1,
                    0, null, null, composerImpl, dirty >> 3 & 0xe | 0x1b0c00, 3120, 120208);
            A6.a.C(composerImpl, false, true, false, false);
        }
        b0_2 scope = composerImpl.v();
        if (scope != null) {
            // v() may return null, and then nothing is stored. Otherwise d holds all four
            // arguments, with changed as originally passed rather than dirty.
            scope.d = new ChooseCastMethodScreenKt$CastOption$3(icon, title, onClickListener, changed);
        }
    }

    public static final void chooseCastMethodScreen(d8.c_2 castMethodSelectedListener, H_2 showProgress, boolean enabled,
            d8.a dismissListener, h_2 composer, int changed) {
        w6.g_2.k(castMethodSelectedListener, "castMethodSelectedListener");
        w6.g_2.k(showProgress, "showProgress");
        w6.g_2.k(dismissListener, "dismissListener");
        c_2 composerImpl = (c_2) composer;
        composerImpl.V(-641383810);
        // progressState follows showProgress through the Compose livedata adapter, so new LiveData
        // values reach the second content lambda.
        Q_2 progressState = androidx.compose.runtime.livedata.a.a(showProgress, composerImpl);
        // No dirty bits are computed here, so this layout call is made on every pass. The keys
        // -1809375997 and 1754971580 are passed along with the two lambdas built by o8.B_2.d.
        androidx.compose.material.B_2.b(androidx.compose.foundation.layout.b_2.q(i_2.b, 0.0F, 0, 0.0F, 0.0F, 13), null,
                o8.B_2.d(composerImpl, -1809375997, new ChooseCastMethodScreenKt$ChooseCastMethodScreen$1(dismissListener)),
                null, null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                o8.B_2.d(composerImpl, 1754971580,
                new ChooseCastMethodScreenKt$ChooseCastMethodScreen$2(enabled, progressState, castMethodSelectedListener)),
                composerImpl, 390, 12582912, 131066);
        b0_2 scope = composerImpl.v();
        if (scope != null) {
            scope.d = new ChooseCastMethodScreenKt$ChooseCastMethodScreen$3(castMethodSelectedListener, showProgress,
                    enabled, dismissListener, changed);
        }
    }

    // Media route button wrapped as an Android view, with a caption below it
    public static final void mediaRouteButtonOption(String title, B0 showProgress, h_2 composer, int changed) {
        w6.g_2.k(title, "title");
        w6.g_2.k(showProgress, "showProgress");
        c_2 composerImpl = (c_2) composer;
        composerImpl.V(-1601702438);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.g(showProgress) ? 32 : 16;
        }
        // 0x5b keeps bits 1, 2, 8, 16 and 64. Both checks false gives 2|16 = 18, the only value
        // that allows the skip when B() is true.
        if ((dirty & 0x5b) == 18 && composerImpl.B()) {
            composerImpl.P();
        } else {
            Context context = (Context) composerImpl.m(androidx.compose.ui.platform.i_2.b);
            composerImpl.U(-1667488106);
            Object progressHolder = composerImpl.K();
            k0.k_2 emptyValue = s0.g_2.a;
            // The holder from E.f_2.Z is built only while the slot holds emptyValue and is reused
            // afterwards, so later passes keep the first holder.
            if (progressHolder == emptyValue) {
                progressHolder = E.f_2.Z(showProgress, E0_2.a);
                composerImpl.f0(progressHolder);
            }
            Q_2 progressState = (Q_2) progressHolder;
            composerImpl.t(false);
            i_2 modifier = i_2.b;
            E0.k_2 columnModifier = androidx.compose.foundation.layout.b_2.q(androidx.compose.foundation.layout.b_2.o(p_2.l(modifier,
                    null, 3), 20, 0.0F, 2), 0.0F, 0.0F, 0.0F, 24, 7);
            composerImpl.U(-483455358);
            B_2 columnPolicy = f0.i_2.a(androidx.compose.foundation.layout.a.c, E0.a.p, composerImpl);
            composerImpl.U(-1323940314);
            int columnHash = composerImpl.P;
            W_2 columnLocals = composerImpl.p();
            Z0.d_2.y.getClass();
            d8.a nodeFactory = androidx.compose.ui.node.d_2.b;
            androidx.compose.runtime.internal.a columnContent = androidx.compose.ui.layout.d_2.k(columnModifier);
            if (!(composerImpl.a_2 instanceof s0.c_2)) {
                o8.B_2.n();
                throw null;
            }
            composerImpl.X();
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.i0();
            }
            com.bumptech.glide.e_2.R(composerImpl, columnPolicy, androidx.compose.ui.node.d_2.e);
            com.bumptech.glide.e_2.R(composerImpl, columnLocals, androidx.compose.ui.node.d_2.d);
            d8.e_2 setCompositeHash = androidx.compose.ui.node.d_2.f;
            if (composerImpl.O || !w6.g_2.a(composerImpl.K(), columnHash)) {
                A6.a.z(columnHash, composerImpl, columnHash, setCompositeHash);
            }
            A6.a.A(0, columnContent, new h0_2(composerImpl), composerImpl, 2058660585);
            E0.k_2 buttonModifier = p_2.f(modifier, 79);
            // The factory is recreated on each pass, while onUpdate below is stored once and keeps
            // referring to the same progressState.
            ChooseCastMethodScreenKt$MediaRouteButtonOption$1$1 buttonFactory = new ChooseCastMethodScreenKt$MediaRouteButtonOption$1$1(context);
            composerImpl.U(-1488069807);
            Object updateHolder = composerImpl.K();
            if (updateHolder == emptyValue) {
                updateHolder = new ChooseCastMethodScreenKt$MediaRouteButtonOption$1$2$1(progressState);
                composerImpl.f0(updateHolder);
            }
            d8.c_2 onUpdate = (d8.c_2) updateHolder;
            composerImpl.t(false);
            androidx.compose.ui.viewinterop.c_2.b(buttonFactory, buttonModifier, onUpdate, composerImpl, 432, 0);
            long textColor = o8.B_2.c(2131100530, composerImpl);
            r_2 fontWeight = r_2.i;
            long fontSize = t_2.s(13);
            E0.k_2 textPadding = androidx.compose.foundation.layout.b_2.q(p_2.l(modifier, null, 3), 0.0F, 10, 0.0F, 0.0F, 13);
            E0.e_2 centerHorizontally = E0.a.X;
            E0.k_2 textModifier = textPadding.c(new HorizontalAlignElement(centerHorizontally));
            q1.h_2 textAlign = new q1.h_2(3);
            // title is already the first parameter here, so its bits are passed as dirty & 0xe
            // without the shift castOption needs.
            K_2.b(title, textModifier, textColor, fontSize, null, fontWeight, castIcons, 0L, null, textAlign, 0L, 2, false, 1,
                    0, null, null, composerImpl, dirty & 0xe | 0x1b0c00, 3120, 120208);
            A6.a.C(composerImpl, false, true, false, false);
        }
        b0_2 scope = composerImpl.v();
        if (scope != null) {
            scope.d = new ChooseCastMethodScreenKt$MediaRouteButtonOption$2(title, showProgress, changed);
        }
    }
}
