/*
 * Plays the current segment's progress bar linearly to full, then moves to the next page or
 * completes. It does nothing until initialized or while paused.
 */
package br.com.alvebex.stories.ui.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun runSegmentProgress(
    autoPlay: Boolean,
    progressAnim: Animatable<Float, *>,
    isPausedLocal: Boolean,
    pageIndex: Int,
    numberOfPages: Int,
    duration: Int,
    onNext: () -> Unit,
    onComplete: () -> Unit,
    isInitialized: MutableState<Boolean>
) {
    if (!isInitialized.value) return
    if (autoPlay) {
        // When auto-play is set, any running animation stops and nothing advances.
        progressAnim.stop(); return
    }
    if (isPausedLocal) return

    // Resuming at 0.25 with a duration of 4000 gives a 3000 ms tween.
    for (i in pageIndex until numberOfPages) {
        // Only the remaining share of the segment is animated, over the matching share of the duration
        progressAnim.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                ((1f - progressAnim.value) * duration).toInt(),
                easing = LinearEasing
            )
        )
        if (pageIndex + 1 <= numberOfPages - 1) {
            // Resetting to 0 before onNext makes the next segment start empty.
            progressAnim.snapTo(0f)
            onNext()
        } else {
            onComplete()
        }
    }
}
