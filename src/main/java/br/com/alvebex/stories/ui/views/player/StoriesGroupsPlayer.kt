package br.com.alvebex.stories.ui.views.player

import android.net.Uri
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.util.AppUtils
import br.com.alvebex.stories.ui.views.StoriesInfoView
import br.com.alvebex.stories.viewmodel.StoriesViewModel
import com.garreno.app.ui.stories.model.Stories
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/*
 * The story player the stories sheet opens (StoriesModalBottomSheet gives it the community row's
 * groups): one pager page per group, written in Kotlin where the first commit has it only as
 * decompiled Compose (StoriesPagerContent's callers); it joins the first commit's pieces: the
 * group's first unseen story (CurrentStoriesIndex), its count (StoriesCount), the tap steps
 * (PageUpdater, PlaybackProgressCollector), video through StoriesPlayer and the seen mark
 * (SeenStoryUpdater).
 */

/** Groups of [storiesGroup] from [index]; [onClose] after the last story of the last group. */
@OptIn(ExperimentalPagerApi::class)
@JvmName("StoriesGroupsPlayerScreen")
@Composable
fun StoriesPlayerScreen(index: Int, storiesGroup: List<Stories>, onClose: () -> Unit) {
    val pagerState = rememberPagerState(index)
    val scope = rememberCoroutineScope()
    val viewModel: StoriesViewModel = koinViewModel()
    // The ids marked seen while the player is open
    val seen = remember { mutableStateOf<List<Int>>(mutableListOf()) }
    HorizontalPager(count = storiesGroup.size, state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        StoriesGroupPage(page, storiesGroup, page == pagerState.currentPage, viewModel, seen, {
            scope.launch { pagerState.animateScrollToPage(it) }
        }, onClose)
    }
}

@Composable
private fun StoriesGroupPage(
    page: Int,
    stories: List<Stories>,
    isCurrent: Boolean,
    viewModel: StoriesViewModel,
    seen: MutableState<List<Int>>,
    onPageChange: (Int) -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val currentIndex = remember { CurrentStoriesIndex(stories, page).invoke() }
    val count = remember { StoriesCount(stories, page).invoke() }
    val pressed = remember { mutableStateOf(false) }
    val story = stories[page].lastStories.getOrNull(currentIndex.value) ?: return
    val lastOfAll = page == stories.lastIndex && currentIndex.value == count.value - 1
    val step = PageUpdater(page, stories, onPageChange, currentIndex, count)
    // Forward past the last story of the last group closes the player
    val onStep: (Boolean) -> Unit = { forward -> if (forward && lastOfAll) onClose() else step(forward) }

    if (isCurrent) {
        LaunchedEffect(story.id) {
            val id = story.id
            if (id != null && id !in seen.value) SeenStoryUpdater(viewModel, id, context, seen).markSeen()
        }
    }
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        if (story.isVideo()) {
            StoriesPlayer(
                storiesGroupUris = listOf(Uri.parse(story.hls ?: story.file.orEmpty())),
                startIndex = 0,
                stopAfterFirst = isCurrent,
                showProgress = isCurrent,
                paused = !isCurrent,
                muted = false,
                onTap = { offset, size -> onStep(offset.x >= size.width / 2) },
                onVideoProgressUpdate = { if (isCurrent && it >= 0.999f) onStep(true) }
            )
        } else {
            AndroidView(
                factory = { ImageView(it) },
                update = { AppUtils.loadImage(it, (story.image ?: story.file).orEmpty(), ImageView.ScaleType.FIT_CENTER) },
                modifier = Modifier.fillMaxSize().pointerInput(story.id) {
                    PlaybackProgressCollector(pressed) { offset, width -> onStep(offset.x >= width / 2) }.invoke(this)
                }
            )
        }
        StoriesInfoView(
            stories[page], story, currentIndex.value, count.value,
            paused = pressed.value || !isCurrent, autoPlay = story.isVideo(), duration = IMAGE_DURATION_MS,
            onNext = { onStep(true) }, onComplete = { onStep(true) }
        )
    }
}

/** How long a picture story stays on screen. */
private const val IMAGE_DURATION_MS = 5000
