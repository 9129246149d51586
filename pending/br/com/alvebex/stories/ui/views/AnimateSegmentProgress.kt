/*
 * When initialized and auto-playing, maps a 0–100 storyIndex onto a segment's progress bar,
 * advancing the page once the value reaches 100.
 */
package br.com.alvebex.stories.ui.views

import androidx.compose.animation.core.Animatable
import s0.Q

suspend fun animateSegmentProgress(
    autoPlay: Boolean,
    storyIndex: Int,
    pageIndex: Int,
    numberOfPages: Int,
    onNext: () -> Unit,
    onComplete: () -> Unit,
    progressAnim: Animatable<Float, *>,
    isInitialized: Q<Boolean>
) {
    if (isInitialized.value && autoPlay) {
        // A value of 100 or more ends the current segment
        if (storyIndex >= 100) {
            // With 5 pages, pageIndex 3 calls onNext, while pageIndex 4 calls onComplete.
            if (pageIndex + 1 <= numberOfPages - 1) onNext() else onComplete()
        } else {
            progressAnim.animateTo(storyIndex / 100f, n0.B.b)
        }
    }
}
