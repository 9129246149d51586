/*
 * Holds the story list, the paging and playback flags and both callbacks, then renders
 * StoriesPlayer with them each time it is invoked.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset

class StoriesPlayerContent(
    private val stories: List<Story>,
    private val initialPage: Int,
    private val showControls: Boolean,
    private val isLoading: Boolean,
    private val isFullscreen: Boolean,
    private val isMuted: Boolean,
    private val content: (Offset, Int) -> Unit,
    private val onClose: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Two values are renamed on the way in: isFullscreen is passed as dismissible and isMuted
        // as preferMuted, while every other argument keeps its name.
        StoriesPlayer(
            storyList = stories,
            initialPage = initialPage,
            showControls = showControls,
            isLoading = isLoading,
            dismissible = isFullscreen,
            preferMuted = isMuted,
            content = content,
            onClose = onClose,
        )
    }
}
