/*
 * Draws a horizontal row of progress slices, one per page. Slices before currentPage are drawn
 * full, later ones empty, and the current one reads a remembered Animatable. A remembered pause
 * flag resets whenever currentStep changes. Three coroutine effects share the progress animatable
 * and the pause state: one keyed on pagerState, one on initialStep and the pause value, and one on
 * isLoading, currentPage, currentStep and the pause value, which also receives duration and both
 * callbacks. Omitted arguments default to a duration of 15000, colors from resources and isLoading
 * false.
 */
package br.com.alvebex.stories.ui.views;

import androidx.compose.foundation.layout.p_2;
import androidx.compose.material.A_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.LaunchedEffectImpl;

import animation.Animatables;

import com.google.accompanist.pager.PagerState;

import context.CoroutineContext;

import factories.Factories;

import functions.Function0;
import functions.Function2;

import java.util.Arrays;

import kotlinsupport.KotlinSupport;

import measure.MeasurePolicy;

import row.RowMeasurePolicies;
import row.RowScopeInstance;

import runtime.Applier;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.CompositionLocalMap;
import runtime.Effects;
import runtime.MutableState;
import runtime.RecomposeScope;
import runtime.SkippableUpdater;
import runtime.StructuralEqualityPolicy;

import shapes.RoundedCornerShapes;

import shared.ComposeFunctions;

import slots.EmptyMarker;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.VerticalAlignment;

public abstract class SlicedProgressBarKt {
    public static final void SlicedProgressBar(int pages, int duration, long completeProgressColor, long progressColor,
            int currentPage, int currentStep, int initialStep, boolean shouldNavigateWithTouch, boolean isLoading,
            Function0 onStepChanged, Function0 onComplete, PagerState pagerState, Composer composer, int changed,
            int changed1, int defaults) {
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        KotlinSupport.checkNotNullParameter(onStepChanged, "onStepChanged");
        KotlinSupport.checkNotNullParameter(onComplete, "onComplete");
        KotlinSupport.checkNotNullParameter(pagerState, "pagerState");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1308017994);
        // Each parameter owns a 3-bit slot in changed. Bit i of defaults means parameter i was
        // omitted, and omitted parameters are marked static (for example 6 in the first slot).
        int dirtyStart;
        if ((defaults & 1) != 0) {
            dirtyStart = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirtyStart = changed | (composerImpl.changed(pages) ? 4 : 2);
        } else {
            dirtyStart = changed;
        }
        int durationDefaulted = defaults & 2;
        if (durationDefaulted != 0) {
            dirtyStart |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirtyStart |= composerImpl.changed(duration) ? 32 : 16;
        }
        // A defaulted color always reports unchanged (128). Its value is resolved from resources
        // later, and its bits are cleared.
        if ((changed & 0x380) == 0) {
            dirtyStart |= (defaults & 4) == 0 && composerImpl.changed(completeProgressColor) ? 256 : 128;
        }
        int dirty = (changed & 0x1c00) == 0
                ? dirtyStart | ((defaults & 8) == 0 && composerImpl.changed(progressColor) ? 2048 : 1024)
                : dirtyStart;
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composerImpl.changed(currentPage) ? 16384 : 8192;
        }
        int currentStepBits;
        if ((defaults & 0x20) != 0) {
            currentStepBits = 196608;
            dirty |= currentStepBits;
        } else if ((changed & 0x70000) == 0) {
            currentStepBits = composerImpl.changed(currentStep) ? 131072 : 65536;
            dirty |= currentStepBits;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composerImpl.changed(initialStep) ? 1048576 : 524288;
        }
        if ((0x80 & defaults) != 0) {
            dirty |= 0xc00000;
        } else if ((0x1c00000 & changed) == 0) {
            dirty |= composerImpl.changed(shouldNavigateWithTouch) ? 8388608 : 4194304;
        }
        int isLoadingDefaulted = 0x100 & defaults;
        if (isLoadingDefaulted != 0) {
            dirty |= 0x6000000;
        } else if ((0xe000000 & changed) == 0) {
            dirty |= composerImpl.changed(isLoading) ? 67108864 : 33554432;
        }
        int onStepChangedBits;
        if ((defaults & 0x200) != 0) {
            onStepChangedBits = 805306368;
            dirty |= onStepChangedBits;
        } else if ((0x70000000 & changed) == 0) {
            onStepChangedBits = composerImpl.changedInstance(onStepChanged) ? 536870912 : 268435456;
            dirty |= onStepChangedBits;
        }
        // One int holds ten 3-bit slots. onStepChanged fills the tenth (0x70000000), so onComplete
        // and pagerState use the slots of the second flag word.
        int dirty1;
        if ((0x400 & defaults) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composerImpl.changedInstance(onComplete) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((0x800 & defaults) != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composerImpl.changed(pagerState) ? 32 : 16;
        }
        // The mask keeps each slot's change bits. 306783378 is the sum of 2·8^i for i from 0 to 9,
        // meaning all ten slots report unchanged, and dirty1 being 18 means the same for both
        // remaining slots.
        if ((0x5b6db6db & dirty) == 306783378 && (dirty1 & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // Defaults were already resolved on an earlier composition, so the passed values are
            // kept. Only the color bits are cleared, because those values came from resources.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                // Only the omitted parameters are replaced. An explicit duration, including 0,
                // passes through unchanged.
                duration = durationDefaulted != 0 ? 15000 : duration;
                if ((defaults & 4) != 0) {
                    completeProgressColor = ComposeFunctions.colorResource(2131100774, composerImpl);
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    progressColor = ComposeFunctions.colorResource(2131100775, composerImpl);
                    dirty &= ~0x1c00;
                }
                if (isLoadingDefaulted != 0) {
                    isLoading = false;
                }
            }
            composerImpl.endDefaults();
            // Progress of the slice being played; starts over whenever the current page changes
            composerImpl.startReplaceableGroup(196165793);
            // 16384 in currentPage's slot means the page differs from the last call. For example,
            // moving from page 2 to page 3 creates a fresh animatable at 0, so the new slice
            // starts empty.
            int currentPageChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
            Object animatableSlot = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.Empty;
            // The Empty marker also forces creation on the first composition.
            if (currentPageChanged != 0 || animatableSlot == empty) {
                animatableSlot = Animatables.animatable(0.0F);
                composerImpl.updateRememberedValue(animatableSlot);
            }
            androidx.compose.animation.core.a progress = (androidx.compose.animation.core.a) animatableSlot;
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(196165867);
            int currentStepKeyBits = dirty & 0x70000;
            int currentStepChanged = currentStepKeyBits == 131072 ? 1 : 0;
            Object pausedSlot = composerImpl.rememberedValue();
            // A new currentStep yields a fresh unpaused state, so a pause never carries over to
            // the next step.
            if (currentStepChanged != 0 || pausedSlot == empty) {
                pausedSlot = Factories.mutableStateOf(Boolean.FALSE, StructuralEqualityPolicy.INSTANCE);
                composerImpl.updateRememberedValue(pausedSlot);
            }
            MutableState isPaused = (MutableState) pausedSlot;
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(196165960);
            // The non-short-circuit | makes changed(isPaused) run every time, so the composer
            // compares the same slots on every pass. The effect lambda is rebuilt when
            // currentStep, pagerState or the pause state object changes.
            boolean invalidated = currentStepKeyBits == 131072
                    | ((dirty1 & 0x70) == 32 | composerImpl.changed(isPaused));
            Object pagerEffectSlot = composerImpl.rememberedValue();
            if (invalidated || pagerEffectSlot == empty) {
                pagerEffectSlot = new SlicedProgressBarKt$SlicedProgressBar$1$1(pagerState, currentStep, isPaused, null);
                composerImpl.updateRememberedValue(pagerEffectSlot);
            }
            Function2 pagerEffect = (Function2) pagerEffectSlot;
            composerImpl.end(false);
            // Keyed only on pagerState. The rebuilt lambda does not relaunch the coroutine while
            // the same pager state is passed.
            Effects.launchedEffect(pagerState, pagerEffect, composerImpl);
            VerticalAlignment verticalAlignment = Alignment.centerVertically;
            Modifier rowModifier = androidx.compose.foundation.layout.b_2.o(p_2.k(companion, null, 3), 0.0F, 10, 1);
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy = RowMeasurePolicies.rowMeasurePolicy(
                    androidx.compose.foundation.layout.a.a, verticalAlignment, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = androidx.compose.ui.node.d_2.b;
            androidx.compose.runtime.internal.a materializer = androidx.compose.ui.layout.d_2.k(rowModifier);
            // The inlined Row layout: check the applier, then create a node when inserting or
            // reuse the existing one on recomposition.
            if (!(composerImpl.applier instanceof Applier)) {
                ComposeFunctions.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            com.bumptech.glide.e_2.R(composerImpl, measurePolicy, androidx.compose.ui.node.d_2.e);
            com.bumptech.glide.e_2.R(composerImpl, localMap, androidx.compose.ui.node.d_2.d);
            Function2 setCompositeKeyHash = androidx.compose.ui.node.d_2.f;
            // The key hash is written to the node only on insert or when it differs from the
            // stored one, to avoid redundant node updates.
            if (composerImpl.inserting || !KotlinSupport.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                composerImpl.updateRememberedValue(compositeKeyHash);
                composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
            }
            materializer.invoke(new SkippableUpdater(composerImpl), composerImpl, Integer.valueOf(0));
            composerImpl.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            composerImpl.startReplaceableGroup(196166270);
            // Slices before the current one are full, later ones are empty
            for (int index = 0; index < pages; index++) {
                float sliceProgress = index == currentPage ? ((Number) progress.d()).floatValue()
                        : index > currentPage ? 0.0F : 1.0F;
                float sliceHeight = 6;
                // The shifts swap the color slots for the callee: progressColor moves from 0x1c00
                // to 0x380 and completeProgressColor from 0x380 to 0x1c00. Each slice is 6 high
                // and clipped to a rounded shape of size 6.
                A_2.b(sliceProgress, 0, dirty >> 3 & 0x380 | dirty << 3 & 0x1c00, 16, progressColor,
                        completeProgressColor, composerImpl,
                        androidx.compose.foundation.layout.b_2.m(com.google.android.gms.internal.gtm.a.H(rowScope,
                                androidx.compose.ui.draw.b_2.b(p_2.d(companion, sliceHeight),
                                        RoundedCornerShapes.ofSize(sliceHeight)),
                                1.0F), 2));
            }
            // Groups close in reverse order of opening: the loop, the row content, the node
            // (end(true)), the composite group and the row group.
            composerImpl.end(false);
            composerImpl.end(false);
            composerImpl.end(true);
            composerImpl.end(false);
            composerImpl.end(false);
            Integer initialStepKey = initialStep;
            Boolean paused = (Boolean) isPaused.getValue();
            // Relaunches when initialStep changes or when the pause value flips.
            Effects.launchedEffectTwoKeys(initialStepKey, paused,
                    new SlicedProgressBarKt$SlicedProgressBar$3(shouldNavigateWithTouch, initialStep, currentPage, pages,
                            onStepChanged, onComplete, progress, isPaused, null),
                    composerImpl);
            Boolean isLoadingKey = isLoading;
            Integer currentPageKey = currentPage;
            Integer currentStepKey = currentStep;
            Boolean pausedKey = (Boolean) isPaused.getValue();
            // A change in any of the four keys replaces the step effect, so a page change, a step
            // change, a loading change or a pause toggle restarts the progress coroutine.
            Object[] keys = {isLoadingKey, currentPageKey, currentStepKey, pausedKey};
            SlicedProgressBarKt$SlicedProgressBar$4 stepEffect = new SlicedProgressBarKt$SlicedProgressBar$4(isLoading,
                    progress, shouldNavigateWithTouch, currentPage, pages, duration, onStepChanged, onComplete,
                    isPaused, null);
            composerImpl.startReplaceableGroup(-139560008);
            CoroutineContext effectContext = composerImpl.parentContext.getEffectCoroutineContext();
            Object[] keysCopy = Arrays.copyOf(keys, 4);
            composerImpl.startReplaceableGroup(-568225417);
            boolean keysChanged = false;
            // Every key is compared with |=, never stopping early, so each call checks the same
            // number of slots.
            for (Object key : keysCopy) {
                keysChanged |= composerImpl.changed(key);
            }
            Object launchedSlot = composerImpl.rememberedValue();
            // Storing a new LaunchedEffectImpl replaces the old one; the runtime cancels the old
            // coroutine and starts the new one in the effect context.
            if (keysChanged || launchedSlot == empty) {
                composerImpl.updateRememberedValue(new LaunchedEffectImpl(effectContext, stepEffect));
            }
            composerImpl.end(false);
            composerImpl.end(false);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Captures the possibly defaulted values together with the original flags, so a
            // restart resolves defaults the same way.
            scope.block = new SlicedProgressBarKt$SlicedProgressBar$5(pages, duration, completeProgressColor,
                    progressColor, currentPage, currentStep, initialStep, shouldNavigateWithTouch, isLoading,
                    onStepChanged, onComplete, pagerState, changed, changed1, defaults);
        }
    }
}
