/*
 * Renders a ranking as Compose layouts: rankingList lays out a column and calls rankingListItem
 * once for each RankingUser, and loadingView lays out a box holding a ProgressIndicatorKt
 * indicator. rankingListItem builds a card that nests a row holding the position text, an avatar
 * box, a name column and a score column. The logged user's card differs from the others in its
 * border width and in the colors of its border, position and score. Every container repeats the
 * same sequence of composer calls: check the applier, create or reuse the node, apply the measure
 * policy and local map, then update the key hash. Each of the three methods ends by storing a
 * restart lambda that carries the same arguments it received.
 */
package br.com.alvebex.gamification.ranking.ui.views;

import app.compose.ComposeSupport;
import app.functions.Function0;
import app.functions.Function2;
import app.lang.Intrinsics;
import app.theme.AppFonts;
import app.util.ResourceHelper;

import compose.foundation.layout.ColumnKt;
import compose.foundation.layout.HorizontalOrVertical;
import compose.foundation.layout.RowKt;
import compose.foundation.layout.RowScopeInstance;
import compose.foundation.layout.VerticalArrangement;
import compose.foundation.shape.RoundedCornerShape;
import compose.foundation.shape.RoundedCornerShapes;

import compose.runtime.Applier;
import compose.runtime.Composer;
import compose.runtime.CompositionLocalMap;
import compose.runtime.RecomposeScopeImpl;
import compose.runtime.SkippableUpdater;

import compose.ui.alignment.AlignmentConstants;
import compose.ui.alignment.BiasAlignment;
import compose.ui.alignment.HorizontalAlignment;
import compose.ui.alignment.Modifier;
import compose.ui.alignment.ModifierCompanion;
import compose.ui.alignment.VerticalAlignment;

import compose.ui.layout.ContentScales;
import compose.ui.layout.MeasurePolicy;

import compose.ui.node.ComposeUiNode;

import compose.ui.scale.ContentScale;

import compose.ui.text.font.FontFamily;
import compose.ui.text.font.FontWeight;
import compose.ui.text.style.TextAlign;

import graphics.shape.SolidColor;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.d_2;

import com.garreno.app.domain.ranking.model.RankingUser;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds only static composable functions and declares no instance members, so it is used only
 * through these static methods.
 */
public abstract class RankingViewsKt {
    /**
     * Merges changed (caller bits) and defaults (bit 1 for modifier, bit 2 for list, bit 4 for
     * scoreLabel) into dirty. It then either takes the P() path or emits a 10-spaced column with
     * one rankingListItem per user, and finally stores a restart lambda with the original
     * arguments.
     */
    public static final void rankingList(Modifier modifier, ArrayList list, String scoreLabel, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(scoreLabel, "scoreLabel");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-340855096);
        int dirty;
        // The modifier's slot is masked by 14. If the modifier is defaulted, 6 is ORed in. If the
        // caller left the slot empty, it gets 4 or 2 from g(modifier). Example: changed 0 with g
        // true gives dirty 4.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // A defaulted list only ORs 16 into dirty. The list is never passed to g, so a
        // non-defaulted list adds no bits of its own.
        int listDefault = defaults & 2;
        if (listDefault != 0) {
            dirty |= 16;
        }
        // The scoreLabel slot is bits 7 to 9 (mask 896). A defaulted scoreLabel gets 384.
        // Otherwise, when the slot is empty, it gets 256 or 128 from g(scoreLabel).
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.g(scoreLabel) ? 256 : 128;
        }
        // Example: defaults 2 and changed 0, with g false for both, gives dirty 2|16|128 = 146,
        // and 146 & 731 = 146. The P() path is then taken only if B() also returns true. Because
        // this test requires listDefault == 2, an explicitly passed list never reaches P() here.
        if (listDefault == 2 && (dirty & 731) == 146 && composerImpl.B()) {
            composerImpl.P();
        } else {
            // A defaulted list is replaced with null, and the column below is emitted only for a
            // non-null list. An empty list still emits the column, just with no items.
            if (listDefault != 0) {
                list = null;
            }
            if (list != null) {
                HorizontalOrVertical spacing = Arrangement.g(10);
                composerImpl.U(-483455358);
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacing, AlignmentConstants.START, composerImpl);
                composerImpl.U(-1323940314);
                int compositeKeyHash = composerImpl.P;
                CompositionLocalMap currentCompositionLocalMap = composerImpl.p();
                ComposeUiNode.Companion.getClass();
                Function0 function0 = d_2.b;
                ComposableLambdaImpl composableLambda = LayoutKt.k(modifier);
                // invalidApplier is expected to throw. If it ever returns, throw null raises a
                // NullPointerException, so execution can never continue past a failed applier
                // check.
                if (!(composerImpl.a_2 instanceof Applier)) {
                    ComposeSupport.invalidApplier();
                    throw null;
                }
                // The node is created through o(function0) when O is set and handled by i0()
                // otherwise. The measure policy and the local map are then applied, in that order.
                composerImpl.X();
                if (composerImpl.O) {
                    composerImpl.o(function0);
                } else {
                    composerImpl.i0();
                }
                com.bumptech.glide.e_2.R(composerImpl, columnMeasurePolicy, d_2.e);
                com.bumptech.glide.e_2.R(composerImpl, currentCompositionLocalMap, d_2.d);
                Function2 function2 = d_2.f;
                // The hash is written and passed with function2 only when O is set or K() returns
                // a different value, so an unchanged hash skips both calls.
                if (composerImpl.O || !Intrinsics.areEqual(composerImpl.K(), compositeKeyHash)) {
                    composerImpl.f0(compositeKeyHash);
                    composerImpl.c(compositeKeyHash, function2);
                }
                // The lambda built from the caller's modifier runs with 0 before any item is
                // emitted.
                composableLambda.invoke(new SkippableUpdater(composerImpl), composerImpl, Integer.valueOf(0));
                composerImpl.U(2058660585);
                composerImpl.U(1970103064);
                // Items are emitted in iteration order. The raw list is cast element by element to
                // RankingUser, so an element of any other type throws ClassCastException when it
                // is reached.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // This moves scoreLabel's bits from positions 7 to 9 down to 4 to 6, which is
                    // rankingListItem's slot for its second parameter, and ORs in 8. Example:
                    // dirty holding 256 gives (256 >> 3) & 112 = 32, so the item receives 40.
                    rankingListItem((RankingUser) it.next(), scoreLabel, composerImpl, ((dirty >> 3) & 112) | 8);
                }
                composerImpl.t(false);
                composerImpl.t(false);
                composerImpl.t(true);
                composerImpl.t(false);
                composerImpl.t(false);
            }
        }
        // items holds list after the default check, so the restart lambda receives null when list
        // was defaulted. It also receives the untouched changed and defaults, so the same bits are
        // recomputed on restart.
        ArrayList items = list;
        // When v() returns null, no restart lambda is stored.
        RecomposeScopeImpl scopeEndRestartGroup = composerImpl.v();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.block = new RankingListKt$RankingList$2(modifier, items, scoreLabel, changed, defaults);
        }
    }

    /**
     * Builds one user card: a box wrapping a row that contains the position, the avatar box with
     * an optional badge, the name column with an optional level, and the score column with
     * scoreLabel. changed is used only to forward scoreLabel's bits to its text and to the restart
     * lambda.
     */
    public static final void rankingListItem(RankingUser rankingUser, String scoreLabel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(665913690);
        // A null or false getLoggedUser() both count as not logged, so only an explicit TRUE
        // highlights the card.
        boolean isLoggedUser = Intrinsics.areEqual(rankingUser.getLoggedUser(), Boolean.TRUE);
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // The corner radius of 10 shapes both the background and the border. The same value is
        // passed to PaddingKt.o for the avatar box.
        long backgroundColor = ComposeSupport.colorResource(2131099696, composerImpl);
        float cornerRadius = 10;
        Modifier backgroundModifier = BackgroundKt.c(modifierCompanion, backgroundColor, RoundedCornerShapes.roundedCornerShape(cornerRadius));
        // The logged user gets border width 1 and non-logged users get 0. Resource 2131100782 is
        // the logged-user choice here and again for the position and score colors.
        float borderWidth = isLoggedUser ? (float) 1 : 0;
        long borderColor = ComposeSupport.colorResource(isLoggedUser ? 2131100782 : 2131100819, composerImpl);
        RoundedCornerShape borderShape = RoundedCornerShapes.roundedCornerShape(cornerRadius);
        SolidColor borderBrush = new SolidColor(borderColor);
        // The border element is chained after the background modifier, so both use the same
        // rounded shape.
        Modifier cardModifier = backgroundModifier.then(new BorderModifierNodeElement(borderWidth, borderBrush, borderShape));
        composerImpl.U(733328855);
        BiasAlignment topStart = AlignmentConstants.TOP_START;
        MeasurePolicy cardMeasurePolicy = BoxKt.c(topStart, false, composerImpl);
        composerImpl.U(-1323940314);
        int cardKeyHash = composerImpl.P;
        CompositionLocalMap cardLocalMap = composerImpl.p();
        ComposeUiNode.Companion.getClass();
        Function0 function0 = d_2.b;
        ComposableLambdaImpl cardContent = LayoutKt.k(cardModifier);
        // The applier check is computed once and reused for the four nested containers below
        // instead of re-reading a_2.
        boolean hasValidApplier = composerImpl.a_2 instanceof Applier;
        if (!hasValidApplier) {
            ComposeSupport.invalidApplier();
            throw null;
        }
        composerImpl.X();
        if (composerImpl.O) {
            composerImpl.o(function0);
        } else {
            composerImpl.i0();
        }
        // These d_2 values are held in locals and passed for every nested container, keeping the
        // node setup identical across the card, row and columns.
        Function2 setMeasurePolicy = d_2.e;
        com.bumptech.glide.e_2.R(composerImpl, cardMeasurePolicy, setMeasurePolicy);
        Function2 setLocalMap = d_2.d;
        com.bumptech.glide.e_2.R(composerImpl, cardLocalMap, setLocalMap);
        Function2 function2 = d_2.f;
        if (composerImpl.O || !Intrinsics.areEqual(composerImpl.K(), cardKeyHash)) {
            composerImpl.f0(cardKeyHash);
            composerImpl.c(cardKeyHash, function2);
        }
        cardContent.invoke(new SkippableUpdater(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        // padding16 (16) is also passed to SizeKt.d for the level badge, so changing it changes
        // the badge too.
        Modifier rowBase = SizeKt.k(SizeKt.a_2, null, 3);
        float padding16 = 16;
        Modifier rowModifier = PaddingKt.n(rowBase, 6, padding16);
        composerImpl.U(693286680);
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.a, AlignmentConstants.TOP, composerImpl);
        composerImpl.U(-1323940314);
        int rowKeyHash = composerImpl.P;
        CompositionLocalMap rowLocalMap = composerImpl.p();
        ComposableLambdaImpl rowContent = LayoutKt.k(rowModifier);
        if (!hasValidApplier) {
            ComposeSupport.invalidApplier();
            throw null;
        }
        composerImpl.X();
        if (composerImpl.O) {
            composerImpl.o(function0);
        } else {
            composerImpl.i0();
        }
        com.bumptech.glide.e_2.R(composerImpl, rowMeasurePolicy, setMeasurePolicy);
        com.bumptech.glide.e_2.R(composerImpl, rowLocalMap, setLocalMap);
        if (composerImpl.O || !Intrinsics.areEqual(composerImpl.K(), rowKeyHash)) {
            composerImpl.f0(rowKeyHash);
            composerImpl.c(rowKeyHash, function2);
        }
        rowContent.invoke(new SkippableUpdater(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The position color follows the same logged-user choice as the border, with 2131100814
        // used otherwise.
        String position = String.valueOf(rankingUser.getPosition());
        long positionColor = ComposeSupport.colorResource(isLoggedUser ? 2131100782 : 2131100814, composerImpl);
        FontFamily fontFamily = AppFonts.DEFAULT;
        FontWeight normalWeight = FontWeight.NORMAL;
        long positionFontSize = ResourceHelper.sp(14);
        Modifier positionModifier = SizeKt.a(SizeKt.l(modifierCompanion, null, 3), 36, Float.NaN);
        VerticalAlignment centerVertically = AlignmentConstants.CENTER_VERTICALLY;
        TextKt.b(position, rowScope.align(positionModifier, centerVertically), positionColor, positionFontSize, null, normalWeight, fontFamily, 0L, null, new TextAlign(3), 0L, 2, false, 1, 0, null, null, composerImpl, 1772544, 3120, 120208);
        // The avatar box is aligned to centerVertically like the position text, so the two sit on
        // the same row line.
        Modifier avatarBoxModifier = rowScope.align(PaddingKt.o(SizeKt.l(modifierCompanion, null, 3), cornerRadius, 0.0f, 2), centerVertically);
        composerImpl.U(733328855);
        MeasurePolicy avatarMeasurePolicy = BoxKt.c(topStart, false, composerImpl);
        composerImpl.U(-1323940314);
        int avatarKeyHash = composerImpl.P;
        CompositionLocalMap avatarLocalMap = composerImpl.p();
        ComposableLambdaImpl avatarContent = LayoutKt.k(avatarBoxModifier);
        if (!hasValidApplier) {
            ComposeSupport.invalidApplier();
            throw null;
        }
        composerImpl.X();
        if (composerImpl.O) {
            composerImpl.o(function0);
        } else {
            composerImpl.i0();
        }
        com.bumptech.glide.e_2.R(composerImpl, avatarMeasurePolicy, setMeasurePolicy);
        com.bumptech.glide.e_2.R(composerImpl, avatarLocalMap, setLocalMap);
        if (composerImpl.O || !Intrinsics.areEqual(composerImpl.K(), avatarKeyHash)) {
            composerImpl.f0(avatarKeyHash);
            composerImpl.c(avatarKeyHash, function2);
        }
        avatarContent.invoke(new SkippableUpdater(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
        // A null image becomes an empty string before loading. The same drawable id is passed as
        // both painters, so a missing or failed image shows one fixed fallback.
        String image = rankingUser.getImage();
        if (image == null) {
            image = "";
        }
        BiasAlignment center = AlignmentConstants.CENTER;
        Modifier avatarModifier = ClipKt.b(SizeKt.f(modifierCompanion, 42), RoundedCornerShapes.CIRCLE);
        ContentScale crop = ContentScales.CROP;
        com.bumptech.glide.c_2.a(image, avatarModifier, ResourceHelper.painterResource(2131231296, composerImpl), ResourceHelper.painterResource(2131231296, composerImpl), center, crop, composerImpl, 805343280, 63968);
        composerImpl.U(-231797574);
        String level_image = rankingUser.getLevel_image();
        HorizontalAlignment centerHorizontally = AlignmentConstants.CENTER_HORIZONTALLY;
        // The badge is drawn only when level_image is non-null and non-empty. Because the getter
        // is read again below, that second read carries its own null guard. Both painters come
        // from the same resource id, so passing them in swapped order changes nothing visible.
        if (level_image != null && level_image.length() > 0) {
            String level_image2 = rankingUser.getLevel_image();
            if (level_image2 == null) {
                level_image2 = "";
            }
            Painter firstBadgePainter = ResourceHelper.painterResource(2131231573, composerImpl);
            Painter secondBadgePainter = ResourceHelper.painterResource(2131231573, composerImpl);
            com.bumptech.glide.c_2.a(level_image2, boxScopeInstance.a(SizeKt.m(SizeKt.d(modifierCompanion, padding16), centerHorizontally, 2), AlignmentConstants.BOTTOM_END), secondBadgePainter, firstBadgePainter, null, ContentScales.FIT, composerImpl, 36912, 64480);
        }
        composerImpl.t(false);
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        // The name column gets 0.58 and the score column gets 0.42 from the same helper. The two
        // fractions sum to 1.0 across the row.
        Modifier nameColumnModifier = rowScope.align(com.google.android.gms.internal.gtm.a.H(rowScope, modifierCompanion, 0.58f), centerVertically);
        composerImpl.U(-483455358);
        VerticalArrangement top = Arrangement.c;
        HorizontalAlignment start = AlignmentConstants.START;
        MeasurePolicy nameColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl);
        composerImpl.U(-1323940314);
        int nameColumnKeyHash = composerImpl.P;
        CompositionLocalMap nameColumnLocalMap = composerImpl.p();
        ComposableLambdaImpl nameColumnContent = LayoutKt.k(nameColumnModifier);
        if (!hasValidApplier) {
            ComposeSupport.invalidApplier();
            throw null;
        }
        composerImpl.X();
        if (composerImpl.O) {
            composerImpl.o(function0);
        } else {
            composerImpl.i0();
        }
        com.bumptech.glide.e_2.R(composerImpl, nameColumnMeasurePolicy, setMeasurePolicy);
        com.bumptech.glide.e_2.R(composerImpl, nameColumnLocalMap, setLocalMap);
        if (composerImpl.O || !Intrinsics.areEqual(composerImpl.K(), nameColumnKeyHash)) {
            composerImpl.f0(nameColumnKeyHash);
            composerImpl.c(nameColumnKeyHash, function2);
        }
        nameColumnContent.invoke(new SkippableUpdater(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        // A null name is shown as an empty string rather than skipped, so the name column always
        // holds its first text.
        String name = rankingUser.getName();
        if (name == null) {
            name = "";
        }
        long nameColor = ComposeSupport.colorResource(2131100814, composerImpl);
        FontWeight boldWeight = FontWeight.BOLD;
        long nameFontSize = ResourceHelper.sp(16);
        TextKt.b(name, SizeKt.l(modifierCompanion, null, 3), nameColor, nameFontSize, null, boldWeight, fontFamily, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 1772592, 3120, 120720);
        composerImpl.U(-231796206);
        String level = rankingUser.getLevel();
        // The level line appears only for a non-null, non-empty level. String.valueOf is applied
        // to a second getLevel() call.
        if (level != null && level.length() != 0) {
            String levelText = String.valueOf(rankingUser.getLevel());
            long levelColor = ComposeSupport.colorResource(2131100812, composerImpl);
            long levelFontSize = ResourceHelper.sp(12);
            TextKt.b(levelText, PaddingKt.q(SizeKt.l(modifierCompanion, null, 3), 0.0f, 1, 0.0f, 0.0f, 13), levelColor, levelFontSize, null, normalWeight, fontFamily, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 1772592, 3120, 120720);
        }
        composerImpl.t(false);
        composerImpl.t(false);
        composerImpl.t(true);
        composerImpl.t(false);
        composerImpl.t(false);
        // The score column adds 8 through PaddingKt.o on top of its 0.42 share, separating it from
        // the name column.
        Modifier scoreColumnModifier = rowScope.align(PaddingKt.o(com.google.android.gms.internal.gtm.a.H(rowScope, modifierCompanion, 0.42f), 8, 0.0f, 2), centerVertically);
        composerImpl.U(-483455358);
        MeasurePolicy scoreColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl);
        composerImpl.U(-1323940314);
        int scoreColumnKeyHash = composerImpl.P;
        CompositionLocalMap scoreColumnLocalMap = composerImpl.p();
        ComposableLambdaImpl scoreColumnContent = LayoutKt.k(scoreColumnModifier);
        if (!hasValidApplier) {
            ComposeSupport.invalidApplier();
            throw null;
        }
        composerImpl.X();
        if (composerImpl.O) {
            composerImpl.o(function0);
        } else {
            composerImpl.i0();
        }
        com.bumptech.glide.e_2.R(composerImpl, scoreColumnMeasurePolicy, setMeasurePolicy);
        com.bumptech.glide.e_2.R(composerImpl, scoreColumnLocalMap, setLocalMap);
        if (composerImpl.O || !Intrinsics.areEqual(composerImpl.K(), scoreColumnKeyHash)) {
            composerImpl.f0(scoreColumnKeyHash);
            composerImpl.c(scoreColumnKeyHash, function2);
        }
        scoreColumnContent.invoke(new SkippableUpdater(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        // A null score_str becomes an empty string, so the score text is always emitted.
        String score_str = rankingUser.getScore_str();
        if (score_str == null) {
            score_str = "";
        }
        // The score color repeats the position's logged-user choice, so 2131100782 highlights the
        // border, position and score together.
        long scoreColor = ComposeSupport.colorResource(isLoggedUser ? 2131100782 : 2131100814, composerImpl);
        long scoreFontSize = ResourceHelper.sp(16);
        TextKt.b(score_str, SizeKt.l(modifierCompanion, null, 3).then(new HorizontalAlignElement(centerHorizontally)), scoreColor, scoreFontSize, null, boldWeight, fontFamily, 0L, null, new TextAlign(3), 0L, 2, false, 1, 0, null, null, composerImpl, 1772544, 3120, 120208);
        long labelColor = ComposeSupport.colorResource(2131100812, composerImpl);
        long labelFontSize = ResourceHelper.sp(12);
        // scoreLabel's bits sit at positions 4 to 6 of changed and are moved down to 1 to 3.
        // Example: changed holding 32 gives (32 >> 3) & 14 = 4, which is ORed into 1772544.
        TextKt.b(scoreLabel, PaddingKt.q(SizeKt.l(modifierCompanion, null, 3).then(new HorizontalAlignElement(centerHorizontally)), 0.0f, 1, 0.0f, 0.0f, 13), labelColor, labelFontSize, null, normalWeight, fontFamily, 0L, null, new TextAlign(3), 0L, 2, false, 1, 0, null, null, composerImpl, ((changed >> 3) & 14) | 1772544, 3120, 120208);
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
        // The restart lambda gets the same rankingUser, scoreLabel and changed, so a restart
        // rebuilds the card from unchanged inputs.
        RecomposeScopeImpl scopeEndRestartGroup = composerImpl.v();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.block = new RankingListKt$RankingListItem$2(rankingUser, scoreLabel, changed);
        }
    }

    /**
     * Emits a box from the FillElement SizeKt.c holding a progress indicator of size 42, aligned
     * to CENTER and colored from resource 2131100531. Otherwise it only calls P(), then stores a
     * restart lambda holding changed.
     */
    public static final void loadingView(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-1776041577);
        // Any nonzero changed forces drawing. With changed 0, drawing happens only when B()
        // returns false; otherwise P() runs.
        if (changed != 0 || !composerImpl.B()) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            FillElement fillMaxSize = SizeKt.c;
            composerImpl.U(733328855);
            MeasurePolicy boxMeasurePolicy = BoxKt.c(AlignmentConstants.TOP_START, false, composerImpl);
            composerImpl.U(-1323940314);
            int compositeKeyHash = composerImpl.P;
            CompositionLocalMap currentCompositionLocalMap = composerImpl.p();
            ComposeUiNode.Companion.getClass();
            Function0 function0 = d_2.b;
            ComposableLambdaImpl composableLambda = LayoutKt.k(fillMaxSize);
            if (!(composerImpl.a_2 instanceof Applier)) {
                ComposeSupport.invalidApplier();
                throw null;
            }
            composerImpl.X();
            if (composerImpl.O) {
                composerImpl.o(function0);
            } else {
                composerImpl.i0();
            }
            com.bumptech.glide.e_2.R(composerImpl, boxMeasurePolicy, d_2.e);
            com.bumptech.glide.e_2.R(composerImpl, currentCompositionLocalMap, d_2.d);
            Function2 function2 = d_2.f;
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.K(), compositeKeyHash)) {
                composerImpl.f0(compositeKeyHash);
                composerImpl.c(compositeKeyHash, function2);
            }
            composableLambda.invoke(new SkippableUpdater(composerImpl), composerImpl, Integer.valueOf(0));
            composerImpl.U(2058660585);
            // 42 is the same value the avatar passes to SizeKt.f, so the indicator and the avatar
            // share that size argument.
            Modifier indicatorModifier = BoxScopeInstance.a.a(SizeKt.f(modifierCompanion, 42), AlignmentConstants.CENTER);
            ProgressIndicatorKt.a(0.0f, 0, 0, 28, ComposeSupport.colorResource(2131100531, composerImpl), 0L, composerImpl, indicatorModifier);
            composerImpl.t(false);
            composerImpl.t(true);
            composerImpl.t(false);
            composerImpl.t(false);
        } else {
            composerImpl.P();
        }
        // The restart lambda carries changed alone, since this method takes no other arguments.
        RecomposeScopeImpl scopeEndRestartGroup = composerImpl.v();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.block = new LoadingViewKt$LoadingView$2(changed);
        }
    }
}
