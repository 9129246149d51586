/*
 * Draws a list of GamificationRule entries with Jetpack Compose, written directly against the
 * composer object. RankingRulesList emits one column and calls RankingRuleListItem once per rule,
 * in list order, on the same composer. Each item nests an outer column, a row, and two weighted
 * columns: the left column shows the rule name and an optional time-rate line, and the right
 * column shows the score and score label. A last full-width element follows the row. Every layout
 * node repeats the same sequence of an applier check, X, o or i0, then policy, locals and hash,
 * then content, and each U or X call is later mirrored by a t call in reverse order.
 */
package br.com.alvebex.gamification.rules.ui.views;

import E0.e_2;
import E0.f_2;
import E0.i_2;
import E0.k_2;

import K0.J_2;

import X0.B_2;

import Z0.d_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.p_2;
import androidx.compose.material.K_2;
import androidx.compose.runtime.c_2;

import com.garreno.app.domain.ranking.model.GamificationRule;

import f0.z_2;

import f1.t_2;

import java.util.List;

import k1.r_2;

import s0.W_2;
import s0.b0_2;
import s0.h0_2;
import s0.h_2;

import theme.Fonts;

import app.community.actions.g_2;

public abstract class RulesList {
    /**
     * Renders one rule; rule must be non-null because its getters are called without a check, and
     * changed is only forwarded to the lambda stored at the end.
     */
    public static final void RankingRuleListItem(GamificationRule rule, h_2 composer, int changed) {
        c_2 composerImpl = (c_2) composer;
        composerImpl.V(-1053135513);
        // Base value from which the name, time-rate, score and label modifiers all start.
        i_2 modifierCompanion = i_2.b;
        FillElement fillMaxWidth = p_2.a_2;
        // Outer item modifier: the full-width FillElement passed through p_2.k and then b_2.o with
        // 20; every other node of the item is emitted inside this column.
        k_2 itemModifier = b_2.o(p_2.k(fillMaxWidth, null, 3), 20, 0.0F, 2);
        composerImpl.U(-483455358);
        f0.a topArrangement = androidx.compose.foundation.layout.a.c;
        e_2 startAlignment = E0.a.p;
        B_2 itemPolicy = f0.i_2.a(topArrangement, startAlignment, composerImpl);
        composerImpl.U(-1323940314);
        int itemHash = composerImpl.P;
        W_2 itemLocals = composerImpl.p();
        d_2.y.getClass();
        d8.a nodeFactory = androidx.compose.ui.node.d_2.b;
        androidx.compose.runtime.internal.a itemContent = androidx.compose.ui.layout.d_2.k(itemModifier);
        // Checked once and reused at all four node sites below; when composerImpl.a_2 is not an
        // s0.c_2, each site calls o8.B_2.n() and the method ends by throwing.
        boolean hasApplier = composerImpl.a_2 instanceof s0.c_2;
        if (!hasApplier) {
            o8.B_2.n();
            throw null;
        }
        composerImpl.X();
        // When O is set, o(nodeFactory) runs, otherwise i0(); the same O flag also forces the hash
        // update a few steps later.
        if (composerImpl.O) {
            composerImpl.o(nodeFactory);
        } else {
            composerImpl.i0();
        }
        d8.e_2 setPolicy = androidx.compose.ui.node.d_2.e;
        com.bumptech.glide.e_2.R(composerImpl, itemPolicy, setPolicy);
        d8.e_2 setLocals = androidx.compose.ui.node.d_2.d;
        com.bumptech.glide.e_2.R(composerImpl, itemLocals, setLocals);
        d8.e_2 setHash = androidx.compose.ui.node.d_2.f;
        // f0 and c run with the hash either when O is set or when g_2.a of K() and itemHash
        // returns false, so an unchanged hash skips both calls.
        if (composerImpl.O || !g_2.a(composerImpl.K(), itemHash)) {
            composerImpl.f0(itemHash);
            composerImpl.c(itemHash, setHash);
        }
        itemContent.invoke(new h0_2(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        // The row starts from the full-width FillElement, applies b_2.o with 16 first and p_2.k
        // second, which is the reverse order of itemModifier.
        k_2 rowModifier = p_2.k(b_2.o(fillMaxWidth, 0.0F, 16, 1), null, 3);
        composerImpl.U(693286680);
        // The row's policy comes from z_2.a with layout.a.a and E0.a.i, while all three columns
        // use f0.i_2.a with topArrangement and startAlignment.
        B_2 rowPolicy = z_2.a(androidx.compose.foundation.layout.a.a, E0.a.i, composerImpl);
        composerImpl.U(-1323940314);
        int rowHash = composerImpl.P;
        W_2 rowLocals = composerImpl.p();
        androidx.compose.runtime.internal.a rowContent = androidx.compose.ui.layout.d_2.k(rowModifier);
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
        com.bumptech.glide.e_2.R(composerImpl, rowPolicy, setPolicy);
        com.bumptech.glide.e_2.R(composerImpl, rowLocals, setLocals);
        if (composerImpl.O || !g_2.a(composerImpl.K(), rowHash)) {
            composerImpl.f0(rowHash);
            composerImpl.c(rowHash, setHash);
        }
        rowContent.invoke(new h0_2(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        f0.B_2 rowScope = f0.B_2.a;
        // The name column gets 0.58 here and the score column gets 0.42 further down; the two
        // fractions add up to 1.0, so changing one without the other changes their sum.
        k_2 nameColumnWeight = com.google.android.gms.internal.gtm.a.H(rowScope, modifierCompanion, 0.58F);
        f_2 centerVertically = E0.a.j;
        // rowScope.a pairs the weighted modifier with centerVertically; the score column is built
        // the same way.
        k_2 nameColumnModifier = rowScope.a(nameColumnWeight, centerVertically);
        composerImpl.U(-483455358);
        B_2 nameColumnPolicy = f0.i_2.a(topArrangement, startAlignment, composerImpl);
        composerImpl.U(-1323940314);
        int nameColumnHash = composerImpl.P;
        W_2 nameColumnLocals = composerImpl.p();
        androidx.compose.runtime.internal.a nameColumnContent = androidx.compose.ui.layout.d_2.k(nameColumnModifier);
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
        com.bumptech.glide.e_2.R(composerImpl, nameColumnPolicy, setPolicy);
        com.bumptech.glide.e_2.R(composerImpl, nameColumnLocals, setLocals);
        if (composerImpl.O || !g_2.a(composerImpl.K(), nameColumnHash)) {
            composerImpl.f0(nameColumnHash);
            composerImpl.c(nameColumnHash, setHash);
        }
        nameColumnContent.invoke(new h0_2(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        String name = rule.getName();
        // A null name becomes the empty string, so K_2.b always receives a String; the score and
        // the score label are handled the same way.
        String nameText = name == null ? "" : name;
        // Color 2131100814 is shared by the name and the score, and 2131100812 is shared by the
        // time-rate text and the score label.
        long nameColor = o8.B_2.c(2131100814, composerImpl);
        k1.k_2 fontFamily = Fonts.fontFamily;
        // Built with a new f1.p_2 and mask 16252927, and passed only to the name's K_2.b call; the
        // other three text calls pass null in that slot.
        t_2 nameStyle = new t_2(0L, 0L, null, null, new f1.p_2(), 16252927);
        r_2 titleWeight = r_2.p;
        // The name and the score use size 16 with titleWeight; the time rate and the score label
        // use size 12 with r_2.i.
        long nameSize = D.t_2.s(16);
        K_2.b(nameText, p_2.l(modifierCompanion, null, 3), nameColor, nameSize, null, titleWeight, fontFamily, 0L, null,
                new q1.h_2(5), 0L, 2, false, 2, 0, null, nameStyle, composerImpl, 1772592, 3120, 54672);
        // Paired with the first t(false) after the if block, and that call runs whether or not the
        // if body runs.
        composerImpl.U(-1709230159);
        // With a null time rate the whole line is skipped, so only the name appears in the left
        // column.
        if (rule.getTimeRateInMin() != null) {
            Integer timeRateInMin = rule.getTimeRateInMin();
            String timeRateText;
            // From 60 minutes on the rate is shown in hours, with a plural label from 120 minutes
            if (timeRateInMin != null && timeRateInMin.intValue() >= 120) {
                // Example: 150 minutes lands here and gives the prefix, then B.c_2.x0 applied to
                // 150 / 60.0 = 2.5, then string 2132017741, all joined by single spaces. Each of
                // the three branches calls U with its own key and ends with t(false), so the calls
                // stay balanced whichever branch runs.
                composerImpl.U(1259440136);
                String prefix = com.bumptech.glide.d_2.v(2132017694, composerImpl);
                Integer minutes = rule.getTimeRateInMin();
                timeRateText = prefix + " " + B.c_2.x0((minutes != null ? minutes.intValue() : 0) / 60.0) + " "
                        + com.bumptech.glide.d_2.v(2132017741, composerImpl);
                composerImpl.t(false);
            } else {
                Integer minutes = rule.getTimeRateInMin();
                if (minutes != null && minutes.intValue() >= 60) {
                    // Example: 90 minutes fails the 120 test and passes this one, which gives
                    // B.c_2.x0 applied to 1.5 followed by string 2132017740; 60 minutes gives 1.0.
                    composerImpl.U(1259440574);
                    String prefix = com.bumptech.glide.d_2.v(2132017694, composerImpl);
                    Integer hourMinutes = rule.getTimeRateInMin();
                    timeRateText = prefix + " " + B.c_2.x0((hourMinutes != null ? hourMinutes.intValue() : 0) / 60.0) + " "
                            + com.bumptech.glide.d_2.v(2132017740, composerImpl);
                    composerImpl.t(false);
                } else {
                    // Below 60 the raw Integer is concatenated as is, so 45 minutes reads as the
                    // prefix, then 45, then string 2132017983; zero and negative values also land
                    // here.
                    composerImpl.U(1259440963);
                    String prefix = com.bumptech.glide.d_2.v(2132017694, composerImpl);
                    Integer plainMinutes = rule.getTimeRateInMin();
                    String minutesLabel = com.bumptech.glide.d_2.v(2132017983, composerImpl);
                    timeRateText = prefix + " " + plainMinutes + " " + minutesLabel;
                    composerImpl.t(false);
                }
            }
            long timeRateColor = o8.B_2.c(2131100812, composerImpl);
            r_2 bodyWeight = r_2.i;
            long timeRateSize = D.t_2.s(12);
            // The time-rate text is aligned with startAlignment and wrapped by b_2.q with 1 in its
            // second slot and mask 13, the same wrapping that the score label uses.
            K_2.b(timeRateText, b_2.q(p_2.l(modifierCompanion, null, 3).c(new HorizontalAlignElement(startAlignment)), 0.0F, 1, 0.0F, 0.0F, 13),
                    timeRateColor, timeRateSize, null, bodyWeight, fontFamily, 0L, null, new q1.h_2(3), 0L, 2, false, 1, 0, null, null,
                    composerImpl, 1772544, 3120, 120208);
        }
        // These five calls mirror the name column's calls innermost first: U -1709230159, U
        // 2058660585, then X (paired with t(true)), then U -1323940314 and U -483455358. Changing
        // their count or order breaks that pairing.
        composerImpl.t(false);
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        // Emitted as a row child between the two columns, after the name column's calls are
        // mirrored and before the score column's first U call.
        b_2.b(p_2.i(modifierCompanion, 8), composerImpl);
        k_2 scoreColumnModifier = rowScope.a(com.google.android.gms.internal.gtm.a.H(rowScope, modifierCompanion, 0.42F), centerVertically);
        composerImpl.U(-483455358);
        B_2 scoreColumnPolicy = f0.i_2.a(topArrangement, startAlignment, composerImpl);
        composerImpl.U(-1323940314);
        int scoreColumnHash = composerImpl.P;
        W_2 scoreColumnLocals = composerImpl.p();
        androidx.compose.runtime.internal.a scoreColumnContent = androidx.compose.ui.layout.d_2.k(scoreColumnModifier);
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
        com.bumptech.glide.e_2.R(composerImpl, scoreColumnPolicy, setPolicy);
        com.bumptech.glide.e_2.R(composerImpl, scoreColumnLocals, setLocals);
        if (composerImpl.O || !g_2.a(composerImpl.K(), scoreColumnHash)) {
            composerImpl.f0(scoreColumnHash);
            composerImpl.c(scoreColumnHash, setHash);
        }
        scoreColumnContent.invoke(new h0_2(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        String score = rule.getScore();
        String scoreText = score == null ? "" : score;
        long scoreColor = o8.B_2.c(2131100814, composerImpl);
        long scoreSize = D.t_2.s(16);
        k_2 scoreModifier = p_2.l(modifierCompanion, null, 3);
        // The score and the score label both use E0.a.Y as their horizontal alignment, while the
        // time-rate text on the left uses startAlignment.
        e_2 scoreAlignment = E0.a.Y;
        K_2.b(scoreText, scoreModifier.c(new HorizontalAlignElement(scoreAlignment)), scoreColor, scoreSize, null, titleWeight, fontFamily, 0L,
                null, new q1.h_2(3), 0L, 2, false, 1, 0, null, null, composerImpl, 1772544, 3120, 120208);
        String scoreLabel = rule.getScoreLabel();
        String scoreLabelText = scoreLabel == null ? "" : scoreLabel;
        long scoreLabelColor = o8.B_2.c(2131100812, composerImpl);
        r_2 scoreLabelWeight = r_2.i;
        long scoreLabelSize = D.t_2.s(12);
        k_2 scoreLabelModifier = p_2.l(modifierCompanion, null, 3).c(new HorizontalAlignElement(scoreAlignment));
        // This value of 1 is reused in the label's b_2.q call and in p_2.d for the last full-width
        // element below.
        float fraction = 1;
        K_2.b(scoreLabelText, b_2.q(scoreLabelModifier, 0.0F, fraction, 0.0F, 0.0F, 13), scoreLabelColor, scoreLabelSize, null,
                scoreLabelWeight, fontFamily, 0L, null, new q1.h_2(3), 0L, 2, false, 1, 0, null, null, composerImpl, 1772544, 3120, 120208);
        // These eight calls mirror, innermost first, the score column's U 2058660585, X, U
        // -1323940314 and U -483455358, and then the row's U 2058660585, X, U -1323940314 and U
        // 693286680.
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        // Emitted after the row's calls are mirrored and before the outer column's calls are, so
        // it sits in the outer column below the row; it uses the full-width modifier through p_2.d
        // and e_2.c with color 2131100117 and J_2.a_2.
        androidx.compose.material.e_2.d(androidx.compose.foundation.e_2.c(p_2.d(fillMaxWidth, fraction), o8.B_2.c(2131100117, composerImpl),
                J_2.a_2), 0L, 0.0F, 0.0F, composerImpl, 0, 14);
        // These calls mirror the outer column's U 2058660585, X, U -1323940314 and U -483455358.
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        // Only when v() returns a scope does its d field get a RulesListKt$RankingRuleListItem$2
        // holding the same rule and changed.
        b0_2 recomposeScope = composerImpl.v();
        if (recomposeScope != null) {
            recomposeScope.d = new RulesListKt$RankingRuleListItem$2(rule, changed);
        }
    }

    /**
     * Bits 1 and 2 of defaults mark modifier and list as defaulted. list is a raw List whose
     * elements are cast to GamificationRule in the loop, so an element of another type fails there
     * with a ClassCastException.
     */
    public static final void RankingRulesList(k_2 modifier, List list, h_2 composer, int changed, int defaults) {
        c_2 composerImpl = (c_2) composer;
        composerImpl.V(112343301);
        int dirty;
        // Defaults bit 1 adds 6. Otherwise, when changed has none of the bits in 0xe, g(modifier)
        // adds 4 when it returns true and 2 when it returns false; in any other case changed is
        // kept.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int listDefault = defaults & 2;
        // Skipping can happen only when list is defaulted. With defaults = 3 and changed = 0,
        // dirty is 6, 6 | 0x10 = 22, and 22 & 0x5b = 18, so P() runs if B() is true. With defaults
        // = 2, changed = 0 and g returning true, dirty is 4, and 20 & 0x5b = 16, so nothing is
        // skipped.
        if (listDefault == 2 && ((listDefault != 0 ? dirty | 0x10 : dirty) & 0x5b) == 18 && composerImpl.B()) {
            composerImpl.P();
        } else {
            // Defaults are applied only on the path that is not skipped: a defaulted modifier
            // becomes i_2.b and a defaulted list becomes null.
            if ((defaults & 1) != 0) {
                modifier = i_2.b;
            }
            if (listDefault != 0) {
                list = null;
            }
            // A null list, including the defaulted one, emits no column at all; an empty list
            // still emits the column, with no items inside it.
            if (list != null) {
                // The list column uses layout.a.g(10) with E0.a.p, while each item's own columns
                // use topArrangement.
                f0.e_2 spacedArrangement = androidx.compose.foundation.layout.a.g(10);
                composerImpl.U(-483455358);
                B_2 columnPolicy = f0.i_2.a(spacedArrangement, E0.a.p, composerImpl);
                composerImpl.U(-1323940314);
                int columnHash = composerImpl.P;
                W_2 columnLocals = composerImpl.p();
                d_2.y.getClass();
                d8.a nodeFactory = androidx.compose.ui.node.d_2.b;
                androidx.compose.runtime.internal.a columnContent = androidx.compose.ui.layout.d_2.k(modifier);
                // The same applier check as in RankingRuleListItem, here for the single column
                // node.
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
                d8.e_2 setHash = androidx.compose.ui.node.d_2.f;
                if (composerImpl.O || !g_2.a(composerImpl.K(), columnHash)) {
                    composerImpl.f0(columnHash);
                    composerImpl.c(columnHash, setHash);
                }
                columnContent.invoke(new h0_2(composerImpl), composerImpl, Integer.valueOf(0));
                composerImpl.U(2058660585);
                composerImpl.U(1460494022);
                // Items are emitted in list order, each with changed fixed at 8, which
                // RankingRuleListItem only forwards to its stored lambda; the U call with
                // 1460494022 comes before the loop.
                for (GamificationRule rule : (List<GamificationRule>) list) {
                    RankingRuleListItem(rule, composerImpl, 8);
                }
                // These calls mirror U 1460494022, U 2058660585, X (with t(true)), U -1323940314
                // and U -483455358, in that order.
                composerImpl.t(false);
                composerImpl.t(false);
                composerImpl.t(true);
                composerImpl.t(false);
                composerImpl.t(false);
            }
        }
        // Runs on the skipped path too; the stored lambda captures modifier and list after any
        // defaults were applied, together with the original changed and defaults.
        b0_2 recomposeScope = composerImpl.v();
        if (recomposeScope != null) {
            recomposeScope.d = new RulesListKt$RankingRulesList$2(modifier, list, changed, defaults);
        }
    }
}
