/*
 * Lays out the top three of a ranking as a podium. RankingPodium builds a padded full-width row
 * and adds each present entry in second, first, third order, and RankingPodiumItem renders one
 * user as a column. Each item stacks a clipped avatar with a place badge over it, then the name,
 * an optional level line and the score. Avatar size, badge, border and score colour depend on the
 * place and on whether the entry is the logged user. Both functions follow the same open, emit and
 * close sequence on the shared composer, and each stores its arguments at the end for a rerun.
 */
package br.com.alvebex.gamification.ranking.ui.views;

import D.t_2;

import E0.f_2;
import E0.i_2;
import E0.k_2;

import K0.O_2;

import X0.B_2;

import Z0.d_2;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.p_2;
import androidx.compose.material.K_2;

import com.bumptech.glide.e_2;
import com.garreno.app.domain.ranking.model.RankingResponse;
import com.garreno.app.domain.ranking.model.RankingUser;

import f0.z_2;

import k1.r_2;

import s0.W_2;
import s0.b0_2;
import s0.h0_2;
import s0.h_2;

import app.community.actions.g_2;

public abstract class RankingPodiumKt {
    /**
     * topThree itself is checked for null. Any of its three positions may be null, and that entry
     * is then skipped.
     */
    public static final void RankingPodium(RankingResponse.TopThree topThree, h_2 composer, int changed) {
        g_2.k(topThree, "topThree");
        androidx.compose.runtime.c_2 composerImpl = (androidx.compose.runtime.c_2) composer;
        composerImpl.V(-1104517282);
        i_2 modifier = i_2.b;
        FillElement fillMaxWidth = p_2.a_2;
        float horizontalPadding = 10;
        // The row has 10 of padding on the left and right and nothing at the top or bottom.
        k_2 rowModifier = androidx.compose.foundation.layout.b_2.q(fillMaxWidth, horizontalPadding, 0.0F, horizontalPadding, 0.0F, 10);
        composerImpl.U(693286680);
        B_2 rowMeasurePolicy = z_2.a(androidx.compose.foundation.layout.a.a, E0.a.i, composerImpl);
        composerImpl.U(-1323940314);
        int compositeKeyHash = composerImpl.P;
        W_2 localMap = composerImpl.p();
        d_2.y.getClass();
        d8.a nodeFactory = androidx.compose.ui.node.d_2.b;
        androidx.compose.runtime.internal.a rowContent = androidx.compose.ui.layout.d_2.k(rowModifier);
        // Same guard as in the item function: a wrong applier type stops here before any node is
        // emitted.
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
        e_2.R(composerImpl, rowMeasurePolicy, androidx.compose.ui.node.d_2.e);
        e_2.R(composerImpl, localMap, androidx.compose.ui.node.d_2.d);
        d8.e_2 setCompositeKeyHash = androidx.compose.ui.node.d_2.f;
        if (composerImpl.O || !g_2.a(composerImpl.K(), compositeKeyHash)) {
            composerImpl.f0(compositeKeyHash);
            composerImpl.c(compositeKeyHash, setCompositeKeyHash);
        }
        rowContent.invoke(new h0_2(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        f0.B_2 rowScope = f0.B_2.a;
        // Podium order: second place, first place, third place
        RankingUser position2 = topThree.getPosition2();
        composerImpl.U(-650403561);
        f_2 itemAlignment = E0.a.o;
        // A missing entry leaves no slot. For example, with only position1 present, the row holds
        // one item instead of three.
        if (position2 != null) {
            // Every item gets the same rowScope-built modifier with factor 1.0F. The number passed
            // as position, not the order in the row, drives the avatar size and the badge.
            RankingPodiumItem(rowScope.a(com.google.android.gms.internal.gtm.a.H(rowScope, p_2.k(modifier, null, 3), 1.0F), itemAlignment), position2, 2, composerImpl, 448);
        }
        // Each conditional item is wrapped in its own group with a distinct key. The group is
        // closed whether or not the item was emitted, so the structure stays balanced.
        composerImpl.t(false);
        RankingUser position1 = topThree.getPosition1();
        composerImpl.U(-650403214);
        if (position1 != null) {
            RankingPodiumItem(rowScope.a(com.google.android.gms.internal.gtm.a.H(rowScope, p_2.k(modifier, null, 3), 1.0F), itemAlignment), position1, 1, composerImpl, 448);
        }
        composerImpl.t(false);
        RankingUser position3 = topThree.getPosition3();
        composerImpl.U(-1400100564);
        if (position3 != null) {
            RankingPodiumItem(rowScope.a(com.google.android.gms.internal.gtm.a.H(rowScope, p_2.k(modifier, null, 3), 1.0F), itemAlignment), position3, 3, composerImpl, 448);
        }
        composerImpl.t(false);
        // These four calls close the row in reverse order of its openings.
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        // The rerun lambda keeps only topThree and changed.
        b0_2 restartScope = composerImpl.v();
        if (restartScope != null) {
            restartScope.d = new RankingPodiumKt$RankingPodium$2(topThree, changed);
        }
    }

    /**
     * The caller's modifier sizes the column. position 1 enlarges the avatar, and any value other
     * than 1 or 2 gets the third badge resource.
     */
    public static final void RankingPodiumItem(k_2 modifier, RankingUser user, int position, h_2 composer, int changed) {
        androidx.compose.runtime.c_2 composerImpl = (androidx.compose.runtime.c_2) composer;
        composerImpl.V(-1198192495);
        composerImpl.U(-483455358);
        B_2 columnMeasurePolicy = f0.i_2.a(androidx.compose.foundation.layout.a.c, E0.a.p, composerImpl);
        composerImpl.U(-1323940314);
        int compositeKeyHash = composerImpl.P;
        W_2 localMap = composerImpl.p();
        d_2.y.getClass();
        d8.a nodeFactory = androidx.compose.ui.node.d_2.b;
        androidx.compose.runtime.internal.a columnContent = androidx.compose.ui.layout.d_2.k(modifier);
        // Reused by the guard in front of the nested avatar box.
        boolean hasApplier = composerImpl.a_2 instanceof s0.c_2;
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
        d8.e_2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
        e_2.R(composerImpl, columnMeasurePolicy, setMeasurePolicy);
        d8.e_2 setLocalMap = androidx.compose.ui.node.d_2.d;
        e_2.R(composerImpl, localMap, setLocalMap);
        d8.e_2 setCompositeKeyHash = androidx.compose.ui.node.d_2.f;
        if (composerImpl.O || !g_2.a(composerImpl.K(), compositeKeyHash)) {
            composerImpl.f0(compositeKeyHash);
            composerImpl.c(compositeKeyHash, setCompositeKeyHash);
        }
        columnContent.invoke(new h0_2(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        // Compared with Boolean.TRUE, so a null flag counts as not the logged user.
        boolean isLoggedUser = g_2.a(user.getLoggedUser(), Boolean.TRUE);
        i_2 baseModifier = i_2.b;
        k_2 avatarBoxModifier = p_2.k(baseModifier, null, 3);
        E0.e_2 horizontalAlignment = E0.a.X;
        // The avatar box is centred horizontally within the column.
        k_2 centeredBoxModifier = avatarBoxModifier.c(new HorizontalAlignElement(horizontalAlignment));
        composerImpl.U(733328855);
        B_2 boxMeasurePolicy = androidx.compose.foundation.layout.e_2.c(E0.a.a, false, composerImpl);
        composerImpl.U(-1323940314);
        int boxKeyHash = composerImpl.P;
        W_2 boxLocalMap = composerImpl.p();
        androidx.compose.runtime.internal.a boxContent = androidx.compose.ui.layout.d_2.k(centeredBoxModifier);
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
        e_2.R(composerImpl, boxMeasurePolicy, setMeasurePolicy);
        e_2.R(composerImpl, boxLocalMap, setLocalMap);
        if (composerImpl.O || !g_2.a(composerImpl.K(), boxKeyHash)) {
            composerImpl.f0(boxKeyHash);
            composerImpl.c(boxKeyHash, setCompositeKeyHash);
        }
        boxContent.invoke(new h0_2(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        androidx.compose.foundation.layout.g_2 boxScope = androidx.compose.foundation.layout.g_2.a;
        String image = user.getImage();
        // A null image becomes an empty URL, which is then left to the image call and its
        // placeholder painter.
        String imageUrl = image == null ? "" : image;
        E0.g_2 imageAlignment = E0.a.d;
        // First place gets a larger avatar
        k_2 sizeModifier = p_2.f(baseModifier, position == 1 ? 105 : 90);
        // The size is 105 for position 1 and 90 for any other value. The same shape clips the
        // image and shapes the border.
        j0.e_2 shape = j0.f_2.a;
        k_2 clippedModifier = androidx.compose.ui.draw.b_2.b(sizeModifier, shape);
        // The logged-in user's avatar is outlined
        float borderWidth = isLoggedUser ? (float) 2.5 : 0;
        // The border is always attached; only its width and its colour resource change with the
        // logged-user flag.
        long borderColor = o8.B_2.c(isLoggedUser ? 2131100782 : 2131100819, composerImpl);
        O_2 borderBrush = new O_2(borderColor);
        k_2 avatarModifier = clippedModifier.c(new BorderModifierNodeElement(borderWidth, borderBrush, shape));
        B3.h_2 contentScale = X0.d_2.a;
        // The placeholder painter comes from a fixed resource, and null fills the slot where the
        // header passes a second painter.
        com.bumptech.glide.c_2.a(imageUrl, avatarModifier, t_2.G(2131231296, composerImpl), null, imageAlignment, contentScale, composerImpl, 805310512, 63984);
        // Badge resource by position: 1 and 2 each get their own, and anything else, including 3,
        // falls to the last one. The badge is 26 in size and is aligned in the box at E0.a.f.
        androidx.compose.foundation.e_2.b(t_2.G(position != 1 ? position != 2 ? 2131231551 : 2131231550 : 2131231549, composerImpl), null,
                androidx.compose.foundation.layout.b_2.k(boxScope.a(p_2.f(baseModifier, 26), E0.a.f), 13), null, X0.d_2.f, 0.0F, null,
                composerImpl, 24632, 104);
        // Closes the avatar box, while the column stays open for the texts.
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        String name = user.getName();
        String nameText = name == null ? "" : name;
        long nameColor = o8.B_2.c(2131100814, composerImpl);
        k1.k_2 fontFamily = p4.a.a;
        r_2 textWeight = r_2.i;
        long nameFontSize = t_2.s(14);
        FillElement fillMaxWidth = p_2.a_2;
        float textPadding = 8;
        // The name sits 24 below the avatar, with 8 of padding on each side.
        K_2.b(nameText, androidx.compose.foundation.layout.b_2.q(fillMaxWidth, textPadding, 24, textPadding, 0.0F, 8), nameColor, nameFontSize, null, textWeight, fontFamily, 0L, null,
                new q1.h_2(3), 0L, 2, false, 1, 0, null, null, composerImpl, 1772544, 3120, 120208);
        // The level line has its own group, so it can appear or disappear between runs without
        // unbalancing the column.
        composerImpl.U(1716274608);
        String level = user.getLevel();
        // Shown only for a non-null, non-empty level. The second getLevel read is null-guarded
        // again before use.
        if (level != null && level.length() != 0) {
            String currentLevel = user.getLevel();
            String levelText = currentLevel == null ? "" : currentLevel;
            long levelColor = o8.B_2.c(2131100812, composerImpl);
            long levelFontSize = t_2.s(12);
            K_2.b(levelText, androidx.compose.foundation.layout.b_2.q(fillMaxWidth, textPadding, 2, textPadding, 0.0F, 8), levelColor, levelFontSize, null, textWeight, fontFamily, 0L, null,
                    new q1.h_2(3), 0L, 2, false, 1, 0, null, null, composerImpl, 1772544, 3120, 120208);
        }
        composerImpl.t(false);
        String scoreStr = user.getScore_str();
        String scoreText = scoreStr == null ? "" : scoreStr;
        // The logged user's score uses a separate colour resource and is drawn bold at size 18.
        long scoreColor = o8.B_2.c(isLoggedUser ? 2131100813 : 2131100814, composerImpl);
        r_2 scoreWeight = r_2.p;
        long scoreFontSize = t_2.s(18);
        // The score has 4 of top padding and no side padding, unlike the name and level.
        K_2.b(scoreText, androidx.compose.foundation.layout.b_2.q(fillMaxWidth, 0.0F, 4, 0.0F, 0.0F, 13), scoreColor, scoreFontSize, null, scoreWeight, fontFamily, 0L, null,
                new q1.h_2(3), 0L, 2, false, 1, 0, null, null, composerImpl, 1772592, 3120, 120208);
        // These four calls close the item column in reverse order of its openings.
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        // The rerun lambda captures the modifier, user, position and changed flags, so a rerun
        // draws the same entry.
        b0_2 restartScope = composerImpl.v();
        if (restartScope != null) {
            restartScope.d = new RankingPodiumKt$RankingPodiumItem$2(modifier, user, position, changed);
        }
    }
}
