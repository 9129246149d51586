/*
 * Draws the header of a ranking screen as a Compose layout: a full-width box stacks the ranking
 * image, a full-width overlay image, a top bar row and a text column. The top bar holds a
 * clickable finish icon that calls onFinish and a clickable link text whose handler receives
 * navController. The column shows the ranking title, its description and a row with an icon and a
 * fixed text. Each nested layout follows the same sequence on the shared composer: measure policy,
 * node emission, setting policy, locals and key hash, then its content. The closing calls at the
 * end must mirror those openings in reverse.
 */
package br.com.alvebex.gamification.ranking.ui.views;

import D.t_2;

import E0.f_2;
import E0.i_2;
import E0.k_2;

import X0.B_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.e_2;
import androidx.compose.foundation.layout.p_2;
import androidx.compose.material.K_2;
import androidx.navigation.d_2;

import com.garreno.app.domain.ranking.model.RankingResponse;

import f0.z_2;

import k1.r_2;

import s0.W_2;
import s0.b0_2;
import s0.h0_2;
import s0.h_2;

import app.community.actions.g_2;

public abstract class RankingHeaderKt {
    /**
     * rankingResponse and onFinish are checked first through g_2.k, with their names as labels.
     * Bit 2 of defaults marks navController as not supplied, and changed carries per-parameter
     * change bits that are read for the onFinish handler below. The same five arguments are stored
     * at the end so the function can be run again.
     */
    public static final void RankingHeader(RankingResponse rankingResponse, d_2 navController, d8.a onFinish, h_2 composer, int changed, int defaults) {
        g_2.k(rankingResponse, "rankingResponse");
        g_2.k(onFinish, "onFinish");
        androidx.compose.runtime.c_2 composerImpl = (androidx.compose.runtime.c_2) composer;
        composerImpl.V(243746211);
        // Boxed once and passed as the third argument to every content invoke below.
        Integer zero = 0;
        // Falls back to a remembered navigation controller when none is passed
        if ((defaults & 2) != 0) {
            navController = androidx.navigation.compose.c_2.g(new androidx.navigation.g_2[0], composerImpl);
        }
        i_2 modifier = i_2.b;
        FillElement fillMaxWidth = p_2.a_2;
        f_2 verticalAlignment = E0.a.i;
        // Full-width modifier aligned with verticalAlignment. The box takes its size from it, and
        // an identical one is built for the overlay image.
        k_2 backgroundModifier = p_2.k(fillMaxWidth, verticalAlignment, 2);
        composerImpl.U(733328855);
        E0.g_2 boxAlignment = E0.a.a;
        // The box policy uses the E0.a.a alignment, which is reused later for the finish icon's
        // modifier.
        B_2 boxMeasurePolicy = e_2.c(boxAlignment, false, composerImpl);
        composerImpl.U(-1323940314);
        int compositeKeyHash = composerImpl.P;
        W_2 localMap = composerImpl.p();
        Z0.d_2.y.getClass();
        d8.a nodeFactory = androidx.compose.ui.node.d_2.b;
        androidx.compose.runtime.internal.a boxContent = androidx.compose.ui.layout.d_2.k(backgroundModifier);
        // Computed once and reused by the guard in front of the top bar, the column and the info
        // row.
        boolean hasApplier = composerImpl.a_2 instanceof s0.c_2;
        if (!hasApplier) {
            // If the applier is not of the expected type, n is called and the throw stops this
            // function before any node is emitted.
            o8.B_2.n();
            throw null;
        }
        composerImpl.X();
        // Only on the O path is the node built from nodeFactory. Otherwise i0 is called, and the
        // setters below still run in both cases.
        if (composerImpl.O) {
            composerImpl.o(nodeFactory);
        } else {
            composerImpl.i0();
        }
        d8.e_2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
        com.bumptech.glide.e_2.R(composerImpl, boxMeasurePolicy, setMeasurePolicy);
        d8.e_2 setLocalMap = androidx.compose.ui.node.d_2.d;
        com.bumptech.glide.e_2.R(composerImpl, localMap, setLocalMap);
        d8.e_2 setCompositeKeyHash = androidx.compose.ui.node.d_2.f;
        // The key hash is written only on the O path or when the stored value differs from
        // compositeKeyHash, so an unchanged hash costs no write.
        if (composerImpl.O || !g_2.a(composerImpl.K(), compositeKeyHash)) {
            composerImpl.f0(compositeKeyHash);
            composerImpl.c(compositeKeyHash, setCompositeKeyHash);
        }
        boxContent.invoke(new h0_2(composerImpl), composerImpl, zero);
        composerImpl.U(2058660585);
        androidx.compose.foundation.layout.g_2 boxScope = androidx.compose.foundation.layout.g_2.a;
        String rankingImage = rankingResponse.getRankingImage();
        E0.g_2 imageAlignment = E0.a.d;
        // This painter fills the fourth slot of the image call, while a second painter from the
        // same resource is built inline for the third.
        androidx.compose.ui.graphics.painter.a placeholderPainter = t_2.G(2131231615, composerImpl);
        // The ranking image spans the full width at a fixed height of 240.
        k_2 imageModifier = p_2.d(fillMaxWidth, 240);
        B3.h_2 contentScale = X0.d_2.a;
        // rankingImage is passed through unchanged, so a null or empty URL is left to the image
        // call and its painters.
        com.bumptech.glide.c_2.a(rankingImage, imageModifier, t_2.G(2131231615, composerImpl), placeholderPainter, imageAlignment, contentScale, composerImpl, 805343664, 63968);
        androidx.compose.ui.graphics.painter.a overlayPainter = t_2.G(2131231672, composerImpl);
        k_2 overlayModifier = p_2.k(fillMaxWidth, verticalAlignment, 2);
        B3.h_2 overlayScale = X0.d_2.f;
        // Emitted after the ranking image inside the box, so it is laid over it. overlayScale is
        // reused for the finish icon and the info icon.
        androidx.compose.foundation.e_2.b(overlayPainter, null, overlayModifier, null, overlayScale, 0.0F, null, composerImpl, 25016, 104);
        float horizontalPadding = 16;
        // Top bar padding is 16 on both sides and 44 at the top, with nothing at the bottom.
        k_2 topBarModifier = androidx.compose.foundation.layout.b_2.q(fillMaxWidth, horizontalPadding, 44, horizontalPadding, 0.0F, 8);
        composerImpl.U(693286680);
        f0.c_2 rowArrangement = androidx.compose.foundation.layout.a.a;
        // The row policy uses the same arrangement and vertical alignment as the info row built
        // later.
        B_2 topBarMeasurePolicy = z_2.a(rowArrangement, verticalAlignment, composerImpl);
        composerImpl.U(-1323940314);
        int topBarKeyHash = composerImpl.P;
        W_2 topBarLocalMap = composerImpl.p();
        androidx.compose.runtime.internal.a topBarContent = androidx.compose.ui.layout.d_2.k(topBarModifier);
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
        com.bumptech.glide.e_2.R(composerImpl, topBarMeasurePolicy, setMeasurePolicy);
        com.bumptech.glide.e_2.R(composerImpl, topBarLocalMap, setLocalMap);
        if (composerImpl.O || !g_2.a(composerImpl.K(), topBarKeyHash)) {
            composerImpl.f0(topBarKeyHash);
            composerImpl.c(topBarKeyHash, setCompositeKeyHash);
        }
        topBarContent.invoke(new h0_2(composerImpl), composerImpl, zero);
        composerImpl.U(2058660585);
        f0.B_2 rowScope = f0.B_2.a;
        androidx.compose.ui.graphics.painter.a finishButtonPainter = t_2.G(2131230936, composerImpl);
        k_2 finishButtonModifier = p_2.l(modifier, boxAlignment, 2);
        // A new interaction source is created on every run of this function and is not remembered.
        e0.k_2 interactionSource = new e0.k_2();
        p0.b_2 indication = p0.i_2.a(24, s4.a.d, composerImpl, 438, 0);
        composerImpl.U(2131690530);
        // Recreates the click handler only when onFinish changed
        int onFinishChanged = (changed & 0x380 ^ 0x180) > 256 && composerImpl.g(onFinish) || (changed & 0x180) == 256 ? 1 : 0;
        // With changed = 0x100, (0x100 ^ 0x180) is 0x80 = 128, which is not above 256, but changed
        // & 0x180 equals 256, so the flag is 1 without calling g. With changed = 0, 0x180 = 384
        // exceeds 256, so the result comes from composerImpl.g(onFinish).
        Object rememberedClick = composerImpl.K();
        // A new handler is built when the flag is set or when the stored slot equals s0.g_2.a.
        // Otherwise the stored handler is reused, so the clickable modifier gets the same instance
        // across runs.
        if (onFinishChanged != 0 || rememberedClick == s0.g_2.a) {
            rememberedClick = new RankingHeaderKt$RankingHeader$1$1$1$1(onFinish);
            composerImpl.f0(rememberedClick);
        }
        d8.a onFinishClick = (d8.a) rememberedClick;
        // Closes the group opened for the stored handler, before the icon is emitted.
        composerImpl.t(false);
        // The finish icon gets the clickable modifier built from interactionSource, indication and
        // the stored handler, so taps call onFinish.
        androidx.compose.foundation.e_2.b(finishButtonPainter, null,
                androidx.compose.foundation.e_2.f(finishButtonModifier, interactionSource, indication, false, null, onFinishClick, 28), null, overlayScale, 0.0F, null, composerImpl, 24632,
                104);
        // Placed in the same row, between the finish icon and the link text.
        androidx.compose.foundation.layout.b_2.b(com.google.android.gms.internal.gtm.a.H(rowScope, modifier, 1.0F), composerImpl);
        String linkText = com.bumptech.glide.d_2.v(2132017693, composerImpl);
        long linkColor = o8.B_2.c(2131100814, composerImpl);
        k1.k_2 fontFamily = p4.a.a;
        r_2 textWeight = r_2.i;
        long linkFontSize = t_2.s(16);
        k_2 linkModifier = p_2.l(modifier, null, 3);
        f_2 rowVerticalAlignment = E0.a.j;
        // The link text is clickable. Its handler is constructed with navController, which may be
        // the defaulted controller created at the top.
        K_2.b(linkText, androidx.compose.foundation.e_2.g(rowScope.a(linkModifier, rowVerticalAlignment), new RankingHeaderKt$RankingHeader$1$1$2(navController)),
                linkColor, linkFontSize, null, textWeight, fontFamily, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 1772544, 3120, 120720);
        // These four calls close the top bar row in reverse order of its openings. The box stays
        // open for the content column.
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        // The content column is placed in the box at E0.a.f, with a bottom padding of 10.
        k_2 contentModifier = boxScope.a(androidx.compose.foundation.layout.b_2.q(p_2.l(modifier, imageAlignment, 2), 0.0F, 0.0F, 0.0F, 10, 7), E0.a.f);
        composerImpl.U(-483455358);
        B_2 columnMeasurePolicy = f0.i_2.a(androidx.compose.foundation.layout.a.c, E0.a.p, composerImpl);
        composerImpl.U(-1323940314);
        int columnKeyHash = composerImpl.P;
        W_2 columnLocalMap = composerImpl.p();
        androidx.compose.runtime.internal.a columnContent = androidx.compose.ui.layout.d_2.k(contentModifier);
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
        com.bumptech.glide.e_2.R(composerImpl, columnMeasurePolicy, setMeasurePolicy);
        com.bumptech.glide.e_2.R(composerImpl, columnLocalMap, setLocalMap);
        if (composerImpl.O || !g_2.a(composerImpl.K(), columnKeyHash)) {
            composerImpl.f0(columnKeyHash);
            composerImpl.c(columnKeyHash, setCompositeKeyHash);
        }
        columnContent.invoke(new h0_2(composerImpl), composerImpl, zero);
        composerImpl.U(2058660585);
        String title = rankingResponse.getTitle();
        // A null title renders as an empty string; the description gets the same fallback.
        String titleText = title == null ? "" : title;
        long titleColor = o8.B_2.c(2131100814, composerImpl);
        r_2 titleWeight = r_2.p;
        long titleFontSize = t_2.s(21);
        k_2 titleModifier = p_2.l(modifier, null, 3);
        float textPadding = 8;
        // Horizontal padding of 8. The same textPadding also frames the description.
        k_2 paddedTitleModifier = androidx.compose.foundation.layout.b_2.o(titleModifier, textPadding, 0.0F, 2);
        E0.e_2 horizontalAlignment = E0.a.X;
        K_2.b(titleText, paddedTitleModifier.c(new HorizontalAlignElement(horizontalAlignment)), titleColor, titleFontSize, null, titleWeight, fontFamily, 0L, null, new q1.h_2(3), 0L, 2, false,
                2, 0, null, null, composerImpl, 1772544, 3120, 120208);
        String description = rankingResponse.getDescription();
        String descriptionText = description == null ? "" : description;
        long descriptionColor = o8.B_2.c(2131100812, composerImpl);
        long descriptionFontSize = t_2.s(14);
        // The description sits 2 below the title, at font size 14, with the same weight used for
        // the link text.
        K_2.b(descriptionText,
                androidx.compose.foundation.layout.b_2.q(p_2.l(modifier, null, 3).c(new HorizontalAlignElement(horizontalAlignment)), textPadding,
                2, textPadding, 0.0F, 8), descriptionColor, descriptionFontSize, null, textWeight, fontFamily, 0L, null, new q1.h_2(3), 0L, 2, false, 2, 0, null, null, composerImpl,
                1772544, 3120, 120208);
        // The info row is centred with horizontalAlignment and placed 20 below the description.
        k_2 infoRowModifier = androidx.compose.foundation.layout.b_2.q(p_2.l(modifier, imageAlignment, 2).c(new HorizontalAlignElement(horizontalAlignment)), 0.0F,
                20, 0.0F, 0.0F, 13);
        composerImpl.U(693286680);
        B_2 infoRowMeasurePolicy = z_2.a(rowArrangement, verticalAlignment, composerImpl);
        composerImpl.U(-1323940314);
        int infoRowKeyHash = composerImpl.P;
        W_2 infoRowLocalMap = composerImpl.p();
        androidx.compose.runtime.internal.a infoRowContent = androidx.compose.ui.layout.d_2.k(infoRowModifier);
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
        com.bumptech.glide.e_2.R(composerImpl, infoRowMeasurePolicy, setMeasurePolicy);
        com.bumptech.glide.e_2.R(composerImpl, infoRowLocalMap, setLocalMap);
        if (composerImpl.O || !g_2.a(composerImpl.K(), infoRowKeyHash)) {
            composerImpl.f0(infoRowKeyHash);
            composerImpl.c(infoRowKeyHash, setCompositeKeyHash);
        }
        infoRowContent.invoke(new h0_2(composerImpl), composerImpl, zero);
        composerImpl.U(2058660585);
        // The leading icon uses the same content scale as the overlay image and is aligned by
        // rowVerticalAlignment.
        androidx.compose.foundation.e_2.b(t_2.G(2131231564, composerImpl), null, rowScope.a(p_2.l(modifier, null, 3), rowVerticalAlignment), null, overlayScale, 0.0F, null,
                composerImpl, 24632, 104);
        String infoText = com.bumptech.glide.d_2.v(2132018267, composerImpl);
        long infoColor = o8.B_2.c(2131100814, composerImpl);
        long infoFontSize = t_2.s(13);
        // A start padding of 4 separates the fixed info text from the icon.
        K_2.b(infoText, androidx.compose.foundation.layout.b_2.q(rowScope.a(p_2.l(modifier, null, 3), rowVerticalAlignment), 4, 0.0F, 0.0F, 0.0F, 14), infoColor, infoFontSize,
                null, textWeight, fontFamily, 0L, null, new q1.h_2(3), 0L, 2, false, 1, 0, null, null, composerImpl, 1772544, 3120, 120208);
        // Twelve closing calls in three runs of four: first the info row, then the content column,
        // then the outer box, each mirroring its own openings.
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        // When a restart scope exists, it gets a lambda holding the same arguments. navController
        // is captured after the default has been applied, so a rerun receives the resolved
        // controller.
        b0_2 restartScope = composerImpl.v();
        if (restartScope != null) {
            restartScope.d = new RankingHeaderKt$RankingHeader$2(rankingResponse, navController, onFinish, changed, defaults);
        }
    }
}
