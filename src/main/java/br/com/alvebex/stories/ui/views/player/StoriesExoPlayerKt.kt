/*
 * Plays groups of story videos in a horizontal pager, with one ExoPlayer per page.
 * StoriesPlayerScreen holds the pager state and a story index shared by all pages, and gives each
 * page its URI list. StoriesPlayer builds a player through rememberExoPlayerWithLifecycle, shows
 * it in a PlayerView from rememberPlayerView, and reports taps and playback progress back up. A
 * tap changes the story index, which the player's seek effect follows, or it scrolls the pager or
 * dismisses the screen. The screen sends a local broadcast and closes once the view model reports
 * a deletion.
 */
package br.com.alvebex.stories.ui.views.player

import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import br.com.alvebex.stories.R
import br.com.alvebex.stories.ui.views.loading.LoadingIndicator
import br.com.alvebex.stories.viewmodel.StoriesViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.navigation.RefererDataSourceFactory
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import repository.StoriesRepository
import java.util.Locale

@Composable
fun StoriesPlayer(
  storiesGroupUris: List<Uri>,
  startIndex: Int,
  stopAfterFirst: Boolean,
  showProgress: Boolean,
  paused: Boolean,
  muted: Boolean,
  onTap: (Offset, IntSize) -> Unit,
  onVideoProgressUpdate: (Float) -> Unit
) {
  // The player plays only when this page is the pager's current one and progress is shown.
  val player = rememberExoPlayerWithLifecycle(storiesGroupUris, showProgress && stopAfterFirst)
  val playerView = rememberPlayerView(player)
  // The gesture and progress loops outlive recompositions, so they call the latest callbacks.
  val currentOnTap by rememberUpdatedState(onTap)
  val currentOnProgress by rememberUpdatedState(onVideoProgressUpdate)

  // Pages other than the current one stay composed but fully transparent, so their players are
  // prepared but not seen.
  Box(modifier = Modifier.alpha(if (stopAfterFirst) 1.0f else 0.0f)) {
    AndroidView(
      factory = { playerView },
      modifier = Modifier
        .fillMaxSize()
        .pointerInput(true) {
          // Holding a finger down pauses the video until release. The size passed to the tap
          // handler is the pointer area's size, which the screen uses to split taps into left and
          // right halves.
          detectTapGestures(
            onPress = {
              player.pause()
              tryAwaitRelease()
              if (!muted) player.play()
            },
            onTap = { offset -> currentOnTap(offset, size) }
          )
        },
      update = { player.playWhenReady = showProgress && stopAfterFirst }
    )
  }

  // Keyed on the player, so release runs when this composable leaves composition and when a new
  // player built for changed storiesGroupUris replaces the old one.
  DisposableEffect(player) {
    onDispose { player.release() }
  }

  // Restarts whenever the player or startIndex changes. It seeks to the first frame of that media item and then
  // samples progress once per frame until the effect is cancelled.
  val currentPaused by rememberUpdatedState(paused)
  LaunchedEffect(player, startIndex) {
    // With pause at end of media items set, the player stops at the end of each story rather than
    // going on, so a tap is what moves to the next media item.
    player.seekTo(startIndex, 0L)
    while (isActive) {
      // Suspends until the next frame, which gives one progress sample per frame.
      withFrameMillis { }
      val duration = player.duration
      // Duration is not positive until the item's length is known, which also guards the division.
      // Example: a position of 3000 ms in 12000 ms reports 0.25.
      if (!currentPaused && duration > 0) {
        currentOnProgress(player.currentPosition.toFloat() / duration)
      }
    }
  }
}

/**
 * The supporting objects are built on every recomposition, but only those from the composition in
 * which storiesGroupUris changes reach the remembered player.
 */
@Composable
private fun rememberExoPlayerWithLifecycle(storiesGroupUris: List<Uri>, playWhenVisible: Boolean): ExoPlayer {
  val context = LocalContext.current
  val trackSelectionFactory = AdaptiveTrackSelection.Factory()
  // The minimum and maximum buffer are both 50 s, so the player aims to keep 50 s loaded. Playback
  // starts once 1 s is buffered, both at the start and after a rebuffer.
  val loadControl = DefaultLoadControl.Builder()
    .setBufferDurationsMs(
      /* minBufferMs = */ 50000,
      /* maxBufferMs = */ 50000,
      /* bufferForPlaybackMs = */ 1000,
      /* bufferForPlaybackAfterRebufferMs = */ 1000
    )
    .build()

  // Bandwidth estimates restart when the network type changes.
  val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
    .setResetOnNetworkTypeChange(true)
    .build()

  // Decoder fallback lets another decoder be tried if the first one fails to initialise.
  val renderersFactory = DefaultRenderersFactory(context)
    .setEnableDecoderFallback(true)

  val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
  // These flags let adaptive selection switch across MIME types, sample rates and channel counts,
  // even when the switch is not seamless, and pick tracks beyond renderer capabilities when
  // nothing else fits. Video is capped at 720 by 1280.
  trackSelector.setParameters(
    trackSelector.parameters.buildUpon()
      .setAllowVideoMixedMimeTypeAdaptiveness(true)
      .setAllowVideoNonSeamlessAdaptiveness(true)
      .setExceedRendererCapabilitiesIfNecessary(true)
      .setAllowAudioMixedMimeTypeAdaptiveness(true)
      .setAllowAudioMixedSampleRateAdaptiveness(true)
      .setAllowAudioMixedChannelCountAdaptiveness(true)
      .setMaxVideoSize(720, 1280)
      .build()
  )

  // Keyed on the URI list, so a new list builds a new player; StoriesPlayer's dispose effect
  // releases the old one.
  val player = remember(storiesGroupUris) {
    ExoPlayer.Builder(context, renderersFactory)
      .setTrackSelector(trackSelector)
      .setPauseAtEndOfMediaItems(true)
      .setLoadControl(loadControl)
      .setBandwidthMeter(bandwidthMeter)
      .build()
      .apply {
        videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        repeatMode = Player.REPEAT_MODE_OFF
        // Pauses playback when audio output becomes noisy, for example when headphones are
        // unplugged.
        setHandleAudioBecomingNoisy(true)

        for (uri in storiesGroupUris) {
          var type = Util.inferContentType(uri)
          // URLs without a recognised extension may still point to an HLS playlist
          if (type == C.CONTENT_TYPE_OTHER && "m3u8" in uri.toString().lowercase(Locale.getDefault())) {
            type = C.CONTENT_TYPE_HLS
          }
          val httpDataSourceFactory = RefererDataSourceFactory()
          // Example: a path ending in .mpd gives DASH, .m3u8 gives HLS and .ism gives Smooth
          // Streaming, while .mp4 or any unrecognised path falls back to progressive.
          val factory: MediaSource.Factory = when (type) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(httpDataSourceFactory)
            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(httpDataSourceFactory)
            C.CONTENT_TYPE_HLS -> {
              // Chunkless preparation lets the player prepare from the playlist's declared
              // attributes without first downloading a media chunk.
              HlsMediaSource.Factory(httpDataSourceFactory)
                .setAllowChunklessPreparation(true)
                .setExtractorFactory(DefaultHlsExtractorFactory())
            }
            else -> ProgressiveMediaSource.Factory(httpDataSourceFactory)
          }

          val mediaSource = factory.createMediaSource(MediaItem.fromUri(uri))
          // Sources are added in list order, so playlist index i is storiesGroupUris[i], which is
          // the index that storyId and seekTo use.
          addMediaSource(mediaSource)
        }

        // Loading starts right away, even for pages that are not visible.
        prepare()
      }
  }

  var appInBackground by remember { mutableStateOf(false) }
  // Lets the observer read the latest playWhenVisible without being registered again.
  val shouldPlay by rememberUpdatedState(playWhenVisible)
  val lifecycleOwner = LocalLifecycleOwner.current
  // appInBackground is a key, so the observer is removed and added again each time the flag flips.
  // Playback resumes on ON_RESUME only if an ON_PAUSE was seen first, and only on the visible page.
  DisposableEffect(lifecycleOwner, appInBackground) {
    val observer = LifecycleEventObserver { _, event ->
      when (event) {
        Lifecycle.Event.ON_PAUSE -> {
          appInBackground = true
          player.pause()
        }
        Lifecycle.Event.ON_RESUME -> {
          if (appInBackground && shouldPlay) player.play()
          appInBackground = false
        }
        else -> Unit
      }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
  }

  return player
}

@Composable
private fun rememberPlayerView(player: ExoPlayer): PlayerView {
  val context = LocalContext.current
  // Remembered without a key, so one view lives as long as this composable and only its player is
  // swapped.
  val playerView = remember {
    PlayerView(context).apply {
      layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      )

      useController = false
      // Zoom fills the view and crops any overflow, which matches the cropping scaling mode set on
      // the player.
      resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
      this.player = player
      setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
    }
  }

  DisposableEffect(player) {
    // A player built for a new URI list replaces the old one in the view. Detaching the player
    // keeps the view from holding on to a player that is released in the same dispose pass.
    playerView.player = player
    onDispose { playerView.player = null }
  }

  return playerView
}

@ExperimentalPagerApi
@Composable
fun StoriesPlayerScreen(
  index: Int,
  storiesGroup: List<List<Uri>>,
  dismissListener: () -> Unit
) {
  val pagerState = rememberPagerState(index)
  val scope = rememberCoroutineScope()
  val context = LocalContext.current
  val viewModel: StoriesViewModel = koinViewModel()
  val uiState by viewModel.state.collectAsState()
  val storiesRepository: StoriesRepository = get()
  // Mirrors uiState.isLoading and is passed to each page as paused, so progress reports stop while
  // the view model is loading.
  var isLoading by remember(pagerState) { mutableStateOf(false) }
  // Records the page that last reported progress. Any composed page reports, because the loop
  // checks only the paused flag and the duration. The deletion broadcast sends this value.
  var currentPage by remember { mutableStateOf(-1) }
  // storyId is shared by every page. It resets to the first story whenever the current page
  // changes.
  var storyId by remember(pagerState.currentPage) { mutableStateOf(0) }
  val isMuted by remember { mutableStateOf(false) }

  LaunchedEffect(pagerState) {
    pagerState.scrollToPage(pagerState.currentPage)
  }

  HorizontalPager(
    count = storiesGroup.size,
    modifier = Modifier.fillMaxWidth().fillMaxHeight(0.98f),
    state = pagerState,
    verticalAlignment = Alignment.Top
  ) { page ->
    val uris = storiesGroup[page]
    // Every page gets the shared storyId, so pages that are not current also seek to it. When the
    // current page changes, storyId resets to 0 and the new page's player seeks to its first
    // story.
    StoriesPlayer(
      storiesGroupUris = uris,
      startIndex = storyId,
      stopAfterFirst = page == pagerState.currentPage,
      showProgress = !isMuted,
      paused = isLoading,
      muted = isMuted,
      onTap = { offset, size ->
        if (offset.x < size.width / 2) {
          // Left-half tap. Example: at storyId 0 on page 2, the pager scrolls to page 1, and the
          // page change resets storyId to 0, so the previous group starts at its first story, not
          // its last.
          if (storyId > 0) {
            storyId--
          } else if (page > 0) {
            scope.launch { pagerState.animateScrollToPage(page - 1) }
          }
        } else if (storyId < uris.lastIndex) {
          // Right-half tap. Example: with three URIs, storyId 2 on the last page falls through to
          // dismissListener.
          storyId++
        } else if (page < storiesGroup.lastIndex) {
          scope.launch { pagerState.animateScrollToPage(page + 1) }
        } else {
          dismissListener()
        }
      },
      onVideoProgressUpdate = { currentPage = page }
    )
  }

  // isLoading is written during composition, so the next recomposition passes the new paused value
  // to every page.
  if (uiState.isLoading) {
    isLoading = true
    LoadingIndicator(stringResource(R.string.stories_deleting_story))
  } else {
    isLoading = false
  }

  // This runs once while isDeleted stays true. currentPage is -1 until some page has reported
  // progress.
  if (uiState.isDeleted) {
    // The constant key means the effect starts when isDeleted turns true and does not restart on
    // later recompositions while it stays true.
    LaunchedEffect(true) {
      val intValue = currentPage
      val intent = Intent("STORY_HAS_BEEN_UPDATED")
      // The page index recorded in currentPage goes under the id extra, and receivers match on the
      // action string through the local broadcast manager.
      intent.putExtra("BR_STORIES_ID", intValue)
      intent.putExtra("STORIES_UPDATE_ACTION", "STORIES_DELETED_ACTION")
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
      Toast.makeText(context, context.getString(R.string.stories_story_has_been_deleted), Toast.LENGTH_LONG).show()
      dismissListener()
    }
  }
}
