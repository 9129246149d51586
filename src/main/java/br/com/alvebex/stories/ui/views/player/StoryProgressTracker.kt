/*
 * Seeks the player to a start item, then reports playback progress as a percentage every 100 ms
 * until the coroutine is cancelled.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.media3.common.Player
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

class StoryProgressTracker(
    private val startIndex: Int,
    private val player: Player,
    private val stopAfterFirst: Boolean,
    private val onProgress: (Int) -> Unit,
) {
    suspend fun track() {
        // Seeks to position 0 of media item startIndex; a negative index keeps the current item.
        if (startIndex >= 0) player.seekTo(startIndex, 0)

        if (stopAfterFirst) return

        while (true) {
            // For example, position 1500 ms of a 6000 ms item gives 1500 / 6000 * 100 = 25.
            val progress = (player.currentPosition.toFloat() / player.duration * 100).roundToInt()
            onProgress(progress)
            delay(100.milliseconds)
        }
    }
}
