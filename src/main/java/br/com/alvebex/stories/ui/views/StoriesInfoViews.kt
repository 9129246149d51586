/*
 * A column stacks the segmented progress bar above the row with the name and the age.
 * SlicedProgressBar draws the segments from the page index and one Animatable that belongs to the
 * current page. A LaunchedEffect hands that Animatable to runSegmentProgress together with the
 * callbacks and the shared initialized flag. The effect restarts whenever the page, the pause flag
 * or the autoPlay flag changes, so the caller drives everything by passing new values of those
 * three.
 */
package br.com.alvebex.stories.ui.views

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.ui.stories.model.StoryItem
import theme.appFontFamily

/*
 * The header over a story, written in Kotlin from StoriesInfoView.java and SlicedProgressBarKt.java
 * (decompiled Compose Java): one progress segment per story of the group, then the group's name and
 * how long ago the story was posted.
 */

/**
 * [autoPlay] (a video) leaves the current segment to the player; otherwise the segment fills over
 * [duration] ms (runSegmentProgress) unless [paused], then [onNext] or, on the last story,
 * [onComplete].
 */
@Composable
fun StoriesInfoView(
    storiesInfo: Stories,
    currentStories: StoryItem,
    currentIndex: Int,
    storyCount: Int,
    paused: Boolean,
    autoPlay: Boolean,
    duration: Int,
    onNext: () -> Unit,
    onComplete: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
        // The bar comes first so it sits above the text row; the 12dp padding applies to both.
        SlicedProgressBar(storyCount, currentIndex, paused, autoPlay, duration, onNext, onComplete)
        Row(modifier = Modifier.padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = storiesInfo.name.orEmpty(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                maxLines = 1
            )
            // The age is dimmed to 70% alpha and placed 8dp after the name. Both texts keep to one
            // line.
            Text(
                text = currentStories.ago.orEmpty(),
                modifier = Modifier.padding(start = 8.dp),
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 13.sp,
                fontFamily = appFontFamily,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun SlicedProgressBar(
    pages: Int,
    pageIndex: Int,
    paused: Boolean,
    autoPlay: Boolean,
    duration: Int,
    onNext: () -> Unit,
    onComplete: () -> Unit
) {
    // Keyed on pageIndex, so each new story gets a fresh Animatable starting at 0 and its segment
    // begins empty. Within the same page the value survives pause and resume.
    val progress = remember(pageIndex) { Animatable(0f) }
    // Not keyed, so unlike progress this state is kept across page changes and passed on each run.
    val initialized = remember { mutableStateOf(true) }
    // When any key changes, the running coroutine is cancelled and a new one starts. A pause
    // therefore stops the current fill, and unpausing relaunches it on the same Animatable.
    LaunchedEffect(pageIndex, paused, autoPlay) {
        runSegmentProgress(autoPlay, progress, paused, pageIndex, pages, duration, onNext, onComplete, initialized)
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // A pages value of 0 or less draws no segments at all.
        for (i in 0 until pages) {
            // Example: with pages = 4 and pageIndex = 2, segments 0 and 1 are full, segment 2
            // shows progress.value, and segment 3 is empty.
            LinearProgressIndicator(
                progress = when {
                    i < pageIndex -> 1f
                    i == pageIndex -> progress.value
                    else -> 0f
                },
                modifier = Modifier.weight(1f).height(3.dp),
                color = Color.White,
                backgroundColor = Color.White.copy(alpha = 0.3f)
            )
        }
    }
}
