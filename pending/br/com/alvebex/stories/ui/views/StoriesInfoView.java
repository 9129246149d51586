/*
 * Draws a story viewer header with Compose: a full-size box holds a background image and a
 * centered column with a segmented progress bar above a row that shows the group avatar, the group
 * name, the current story's age text and a close icon. The function first packs per-argument
 * change flags into two masks, then either skips the body or emits nested box, column and row
 * nodes, each opened and later closed by matching composer calls. Three callbacks are kept in
 * composer slots and rebuilt only when the slot is empty or the arguments they capture change. It
 * ends by storing a block that reruns itself with the same arguments.
 */
package br.com.alvebex.stories.ui.views;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.e_2;
import androidx.compose.foundation.layout.p_2;
import androidx.compose.material.K_2;

import callbacks.DialogCallback;
import callbacks.PairCallback;
import callbacks.ValueCallback;

import checks.Checks;

import com.garreno.app.ui.stories.model.Stories;
import com.garreno.app.ui.stories.model.StoryItem;
import com.google.accompanist.pager.PagerState;

import compose.ComposeUtils;

import fonts.Family;
import fonts.Weight;

import interaction.InteractionState;

import layouts.ColumnPolicies;
import layouts.RowContent;
import layouts.RowPolicies;

import resources.ResourceHelper;

import ripple.RippleIndication;
import ripple.Ripples;

import runtime.ComposerApi;
import runtime.ComposerSlots;
import runtime.LocalValues;
import runtime.NodeApplier;
import runtime.RestartScope;
import runtime.UpdaterHandle;

import scaling.ScaleMode;

import shapes.ClipShapes;

import slots.EmptyMarker;

import text.TextAlignment;

import theme.Colors;
import theme.Fonts;

import uicore.Alignments;
import uicore.EmptyModifier;
import uicore.UiAlignment;
import uicore.UiModifier;
import uicore.VerticalAlignment;

import uilayout.ContentScales;
import uilayout.MeasureRule;

import uinode.UiNode;

public abstract class StoriesInfoView {
    /**
     * The changed and changed1 masks carry three-bit flags per argument from the caller, and each
     * set bit in defaults marks an omitted argument; bits 256 and 512 swap onNextGroup and
     * onBackGroup for fixed default callbacks before use.
     */
    public static final void StoriesInfoView(Stories storiesInfo, StoryItem currentStories, int currentIndex, int storyCount, int groupIndex, boolean paused, int duration, ValueCallback onCompleteStoriesGroup, DialogCallback onNextGroup, DialogCallback onBackGroup, PagerState pagerState, ComposerApi composer, int changed, int changed1, int defaults) {
        Checks.checkParameterNotNull(storiesInfo, "storiesInfo");
        Checks.checkParameterNotNull(currentStories, "currentStories");
        Checks.checkParameterNotNull(onCompleteStoriesGroup, "onCompleteStoriesGroup");
        Checks.checkParameterNotNull(pagerState, "pagerState");
        androidx.compose.runtime.c_2 composerImpl = (androidx.compose.runtime.c_2) composer;
        composerImpl.V(1371006649);
        // Each argument has a three-bit slot; storiesInfo uses mask 14 and currentStories uses 14
        // << 3 = 112. An omitted argument's slot is forced to the top value (6, 48, ...). If the
        // caller's slot is zero, the composer is asked: 4 << 3k when g, e, h or i returns true, 2
        // << 3k otherwise. A nonzero caller slot is kept unchanged.
        int dirty = (defaults & 1) != 0 ? changed | 6 : (changed & 14) == 0 ? (composerImpl.g(storiesInfo) ? 4 : 2) | changed : changed;
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.g(currentStories) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.e(currentIndex) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.e(storyCount) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerImpl.e(groupIndex) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerImpl.h(paused) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= composerImpl.e(duration) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((29360128 & changed) == 0) {
            dirty |= composerImpl.i(onCompleteStoriesGroup) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((234881024 & changed) == 0) {
            dirty |= composerImpl.i(onNextGroup) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((1879048192 & changed) == 0) {
            dirty |= composerImpl.i(onBackGroup) ? 536870912 : 268435456;
        }
        // Ten three-bit slots fill dirty up to bit 30, so pagerState gets slot 0 of a second mask.
        int dirty1;
        if ((defaults & 1024) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 14) == 0) {
            dirty1 = changed1 | (composerImpl.g(pagerState) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // Nothing changed and the group may be skipped
        if ((dirty & 1533916891) == 306783378 && (dirty1 & 11) == 2 && composerImpl.B()) {
            composerImpl.P();
        } else {
            // Defaults are filled only on this path, so the restart block at the end captures the
            // replaced callbacks.
            if ((defaults & 256) != 0) {
                onNextGroup = StoriesInfoViewKt$StoriesInfoView$1.a;
            }
            if ((defaults & 512) != 0) {
                onBackGroup = StoriesInfoViewKt$StoriesInfoView$2.a;
            }
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // The same fill-size element sizes the box, the background image and the row, so the
            // row spans the full column width.
            FillElement fillMaxSize = p_2.a_2;
            composerImpl.U(733328855);
            MeasureRule boxPolicy = e_2.c(Alignments.TOP_START, false, composerImpl);
            composerImpl.U(-1323940314);
            int boxHash = composerImpl.P;
            LocalValues boxLocals = composerImpl.p();
            UiNode.COMPANION.getClass();
            DialogCallback nodeFactory = androidx.compose.ui.node.d_2.b;
            androidx.compose.runtime.internal.a boxContent = androidx.compose.ui.layout.d_2.k(fillMaxSize);
            // Computed once and reused for the column and the row; if the applier is not a
            // NodeApplier, emission stops with an exception.
            boolean validApplier = composerImpl.a_2 instanceof NodeApplier;
            if (!validApplier) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composerImpl.X();
            // When O is set, the node is built through nodeFactory; otherwise i0 is called
            // instead.
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.i0();
            }
            PairCallback setMeasurePolicy = androidx.compose.ui.node.d_2.e;
            com.bumptech.glide.e_2.R(composerImpl, boxPolicy, setMeasurePolicy);
            PairCallback setLocals = androidx.compose.ui.node.d_2.d;
            com.bumptech.glide.e_2.R(composerImpl, boxLocals, setLocals);
            PairCallback setHash = androidx.compose.ui.node.d_2.f;
            // The hash is stored and applied only when O is set or the slot value from K()
            // differs, so an unchanged hash is written once.
            if (composerImpl.O || !Checks.areEqual(composerImpl.K(), boxHash)) {
                composerImpl.f0(boxHash);
                composerImpl.c(boxHash, setHash);
            }
            boxContent.invoke(new UpdaterHandle(composerImpl), composerImpl, Integer.valueOf(0));
            composerImpl.U(2058660585);
            // The background painter has no content description and is stretched with FILL_BOUNDS
            // to the box's full size.
            androidx.compose.foundation.e_2.b(ResourceHelper.painterResource(2131231675, composerImpl), null, fillMaxSize, null, ContentScales.FILL_BOUNDS, 0.0f, null, composerImpl, 25016, 104);
            UiModifier columnModifier = androidx.compose.foundation.layout.b_2.o(fillMaxSize, 16, 0.0f, 2);
            composerImpl.U(-483455358);
            MeasureRule columnPolicy = ColumnPolicies.create(androidx.compose.foundation.layout.a.c, Alignments.CENTER_HORIZONTALLY, composerImpl);
            composerImpl.U(-1323940314);
            int columnHash = composerImpl.P;
            LocalValues columnLocals = composerImpl.p();
            androidx.compose.runtime.internal.a columnContent = androidx.compose.ui.layout.d_2.k(columnModifier);
            if (!validApplier) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composerImpl.X();
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.i0();
            }
            com.bumptech.glide.e_2.R(composerImpl, columnPolicy, setMeasurePolicy);
            com.bumptech.glide.e_2.R(composerImpl, columnLocals, setLocals);
            if (composerImpl.O || !Checks.areEqual(composerImpl.K(), columnHash)) {
                composerImpl.f0(columnHash);
                composerImpl.c(columnHash, setHash);
            }
            columnContent.invoke(new UpdaterHandle(composerImpl), composerImpl, Integer.valueOf(0));
            composerImpl.U(2058660585);
            // Video stories are flagged so the progress bar can treat them differently from
            // images.
            boolean video = currentStories.isVideo();
            composerImpl.U(292548619);
            // onNextGroup sits in slot 8 (mask 234881024), so the cached wrapper is rebuilt only
            // when that slot holds 4 << 24 = 67108864, its changed value.
            int nextChanged = (dirty & 234881024) == 67108864 ? 1 : 0;
            Object nextCallback = composerImpl.K();
            EmptyMarker empty = ComposerSlots.EMPTY;
            if (nextChanged != 0 || nextCallback == empty) {
                nextCallback = new StoriesInfoViewKt$StoriesInfoView$3$1$1$1(onNextGroup);
                composerImpl.f0(nextCallback);
            }
            DialogCallback onNext = (DialogCallback) nextCallback;
            composerImpl.t(false);
            composerImpl.U(292548870);
            // The completion wrapper captures both groupIndex and onCompleteStoriesGroup, so a
            // change flag in either slot (16384 or 8388608) forces a new instance.
            int completeChanged = ((dirty & 29360128) == 8388608 ? 1 : 0) | ((dirty & 57344) == 16384 ? 1 : 0);
            Object completeCallback = composerImpl.K();
            if (completeChanged != 0 || completeCallback == empty) {
                completeCallback = new StoriesInfoViewKt$StoriesInfoView$3$1$2$1(groupIndex, onCompleteStoriesGroup);
                composerImpl.f0(completeCallback);
            }
            DialogCallback onComplete = (DialogCallback) completeCallback;
            composerImpl.t(false);
            // Slots are moved to SlicedProgressBar's argument positions. dirty >> 6 & 14 moves
            // currentIndex from mask 896 to slot 0. Shifting by 3 moves storyCount from 7168 to
            // 57344 (slot 4) and groupIndex from 57344 to 458752 (slot 5). duration stays at
            // 3670016 (slot 6), and paused moves from 458752 by 9 bits to 234881024 (slot 8).
            int shifted = dirty << 3;
            // changed1 << 3 & 112 moves pagerState into slot 1 of the second mask, its twelfth
            // argument. The final 14 sets default bits 1 to 3 for the 0, 0L and 0L arguments.
            SlicedProgressBarKt.SlicedProgressBar(currentIndex, 0, 0L, 0L, storyCount, groupIndex, duration, video, paused, onNext, onComplete, pagerState, composerImpl, (dirty >> 6 & 14) | (shifted & 57344) | (shifted & 458752) | (dirty & 3670016) | (dirty << 9 & 234881024), (dirty1 << 3) & 112, 14);
            composerImpl.U(693286680);
            MeasureRule rowPolicy = RowPolicies.create(androidx.compose.foundation.layout.a.a, Alignments.TOP, composerImpl);
            composerImpl.U(-1323940314);
            int rowHash = composerImpl.P;
            LocalValues rowLocals = composerImpl.p();
            androidx.compose.runtime.internal.a rowContent = androidx.compose.ui.layout.d_2.k(fillMaxSize);
            if (!validApplier) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composerImpl.X();
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.i0();
            }
            com.bumptech.glide.e_2.R(composerImpl, rowPolicy, setMeasurePolicy);
            com.bumptech.glide.e_2.R(composerImpl, rowLocals, setLocals);
            if (composerImpl.O || !Checks.areEqual(composerImpl.K(), rowHash)) {
                composerImpl.f0(rowHash);
                composerImpl.c(rowHash, setHash);
            }
            rowContent.invoke(new UpdaterHandle(composerImpl), composerImpl, Integer.valueOf(0));
            composerImpl.U(2058660585);
            RowContent rowScope = RowContent.INSTANCE;
            // The avatar URL goes to the image loader with a local placeholder painter, centered
            // and cropped.
            String image = storiesInfo.getImage();
            UiAlignment center = Alignments.CENTER;
            UiModifier size = androidx.compose.ui.draw.b_2.b(p_2.f(modifier, 33), ClipShapes.AVATAR);
            ScaleMode crop = ContentScales.CROP;
            com.bumptech.glide.c_2.a(image, size, ResourceHelper.painterResource(2131231592, composerImpl), null, center, crop, composerImpl, 805310512, 63984);
            String name = storiesInfo.getName();
            // Missing names and age strings become "" so the text calls always receive a non-null
            // string.
            String title = name == null ? "" : name;
            long titleColor = ComposeUtils.colorResource(2131100815, composerImpl);
            Family fontFamily = Fonts.MAIN;
            Weight fontWeight = Weight.BOLD;
            long titleSize = ResourceHelper.textSizeSp(14);
            UiModifier titleModifier = androidx.compose.foundation.layout.b_2.q(p_2.j(p_2.l(modifier, null, 3), 0, 150), 8, 0.0f, 0.0f, 0.0f, 14);
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            // Title and age text share the same color resource, bold weight, main family and
            // alignment, and differ only in size (14 vs 13) and padding.
            K_2.b(title, rowScope.align(titleModifier, centerVertically), titleColor, titleSize, null, fontWeight, fontFamily, 0L, null, new TextAlignment(3), 0L, 2, false, 1, 0, null, null, composerImpl, 1772544, 3120, 120208);
            String ago = currentStories.getAgo();
            String agoText = ago == null ? "" : ago;
            long agoColor = ComposeUtils.colorResource(2131100815, composerImpl);
            long agoSize = ResourceHelper.textSizeSp(13);
            K_2.b(agoText, rowScope.align(androidx.compose.foundation.layout.b_2.o(p_2.l(modifier, null, 3), 10, 0.0f, 2), centerVertically), agoColor, agoSize, null, fontWeight, fontFamily, 0L, null, new TextAlignment(3), 0L, 2, false, 1, 0, null, null, composerImpl, 1772544, 3120, 120208);
            // Placed between the age text and the close icon, with weight argument 1.0f in the row
            // scope.
            androidx.compose.foundation.layout.b_2.b(com.google.android.gms.internal.gtm.a.H(rowScope, modifier, 1.0f), composerImpl);
            androidx.compose.ui.graphics.painter.a closeIcon = ResourceHelper.painterResource(2131230955, composerImpl);
            String close = com.bumptech.glide.d_2.v(2132017280, composerImpl);
            UiAlignment end = Alignments.CENTER_END;
            InteractionState interactionSource = new InteractionState();
            // The ripple for the close icon uses radius argument 24 and the theme ripple color.
            RippleIndication rippleOverlay = Ripples.create(24, Colors.RIPPLE, composerImpl, 438, 0);
            composerImpl.U(-923092831);
            // onBackGroup occupies slot 9 (mask 1879048192); 536870912 is its changed value, which
            // together with an empty slot triggers a fresh close wrapper.
            int backChanged = (dirty & 1879048192) == 536870912 ? 1 : 0;
            Object backCallback = composerImpl.K();
            if (backChanged != 0 || backCallback == empty) {
                backCallback = new StoriesInfoViewKt$StoriesInfoView$3$1$3$1$1(onBackGroup);
                composerImpl.f0(backCallback);
            }
            DialogCallback onClose = (DialogCallback) backCallback;
            composerImpl.t(false);
            // The close icon uses a localized content description and a clickable modifier that
            // calls the cached onClose wrapper.
            androidx.compose.foundation.e_2.b(closeIcon, close, androidx.compose.foundation.e_2.f(modifier, interactionSource, rippleOverlay, false, null, onClose, 28), end, null, 0.0f, null, composerImpl, 3080, 112);
            // Closes the row, then the column, then the box, in the reverse order they were
            // opened. Each gets one t(false) for its content group, t(true) for its node, and two
            // t(false) for the groups opened before the node.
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
        }
        // Runs on both the skip and the emit paths. When v() returns a scope, its block reruns
        // this function with the original change masks and defaults, so omitted arguments are
        // resolved the same way on every run.
        RestartScope restartScope = composerImpl.v();
        if (restartScope != null) {
            restartScope.updateBlock = new StoriesInfoViewKt$StoriesInfoView$4(storiesInfo, currentStories, currentIndex, storyCount, groupIndex, paused, duration, onCompleteStoriesGroup, onNextGroup, onBackGroup, pagerState, changed, changed1, defaults);
        }
    }
}
