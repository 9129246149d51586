package com.garreno.app.ui.lesson.lesson_detail.media.service

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistParserFactory
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import playback.MediaCommand
import playback.PlaybackEvent

class MediaServiceHandler(
    val player: ExoPlayer, private val dataSourceFactory: DataSource.Factory
) : Player.Listener {
    private val mutablePlaybackEvents = MutableStateFlow<PlaybackEvent>(PlaybackEvent.Initial)
    val playbackEvents = mutablePlaybackEvents.map { it to player.currentPosition }

    private val mutableIsPlaying = MutableStateFlow(false)
    val isPlaying = mutableIsPlaying.asStateFlow()

    private var progressJob: Job?

    private val mutableFullscreenClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** A tap on the video player's fullscreen button, for the screen that hosts the player. */
    val fullscreenClicks = mutableFullscreenClicks.asSharedFlow()

    init {
        player.addListener(this)
        progressJob = Job()
    }

    /**
     * Handle commands to control the player
     */
    suspend fun handleCommand() {
        val mediaCommand: MediaCommand = MediaCommand.TOGGLE

        when (mediaCommand) {
            MediaCommand.BACKWARD -> {
                player.seekBack()  // Seek backward
            }

            MediaCommand.FORWARD -> {
                player.seekForward()  // Seek forward
            }

            MediaCommand.TOGGLE -> {
                if (!player.isPlaying) {
                    // If the player is idle, prepare it and start playback once ready
                    if (player.playbackState == Player.STATE_IDLE) {
                        // From idle, playWhenReady makes playback start by itself once preparation
                        // reaches the ready state.
                        player.playWhenReady = true
                        player.prepare()  // Prepare and start playback
                    } else {
                        player.play()  // Start playback
                        // This event is also published by onIsPlayingChanged when the player
                        // actually starts, so it may be emitted twice.
                        mutablePlaybackEvents.value = PlaybackEvent.IsPlaying(true)  // Update current play state in PlaybackState
                    }
                    // This call starts the progress polling job and returns at once.
                    startOrStopProgressJob(true)  // Start progress updates for progress bar
                } else {
                    player.pause()  // Pause playback
                    stopProgressJob()  // Stop progress job
                }
            }

            MediaCommand.STOP -> {
                stopProgressJob()  // Stop progress job
            }
        }
    }

    /** The play/pause button: toggles playback (handleCommand's TOGGLE). */
    suspend fun playPause() = handleCommand()

    // Load a media item into the player
    fun loadMediaItem(mediaItem: MediaItem) {
        // Stopping first drops whatever was loaded before, so the new source always starts from
        // its default position at normal speed.
        player.stop()
        player.seekToDefaultPosition()
        player.setPlaybackSpeed(1f)

        val uri = mediaItem.localConfiguration?.uri
        if (uri != null) {
            // The content type is inferred from the URI's extension or path; anything unrecognised
            // comes back as CONTENT_TYPE_OTHER.
            var streamType = Util.inferContentType(uri)
            // Treat URIs mentioning an m3u8 playlist as HLS
            if (streamType == C.CONTENT_TYPE_OTHER &&
                uri.toString().lowercase(Locale.getDefault()).contains("m3u8")
            ) {
                streamType = C.CONTENT_TYPE_HLS
            }
            val factory: MediaSource.Factory? =
                when (streamType) {
                    C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory) // DASH (.mpd)
                    C.CONTENT_TYPE_SS -> SsMediaSource.Factory(dataSourceFactory) // SmoothStreaming (.ism)
                    // Chunkless preparation lets HLS become ready from the playlist alone, without
                    // first downloading a media chunk to learn the formats.
                    C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).apply { // HLS (.m3u8)
                        setAllowChunklessPreparation(true)
                        setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
                    }
                    else -> null
                }

            // A null factory means a progressive or unknown type; the player's own default source
            // handling takes the item as is.
            if (factory != null) {
                // Every adaptive source is built with DRM unsupported, so protected streams fail
                // to play rather than requesting a license.
                factory.setDrmSessionManagerProvider { DrmSessionManager.DRM_UNSUPPORTED }
                player.setMediaSource(factory.createMediaSource(mediaItem))
            } else {
                player.setMediaItem(mediaItem)
            }
            // Nothing is prepared when the item has no local configuration URI; the player stays
            // stopped with its previous state cleared.
            player.prepare()
        }
    }

    // Provide updates on the position of the current track for displays on the UI
    suspend fun startProgressUpdate() {
        // Emits the position every 500 ms until the surrounding coroutine is cancelled; it never
        // exits by itself.
        while (true) {
            delay(500) // 500ms intervals
            mutablePlaybackEvents.value =
                PlaybackEvent.Playing(player.duration, player.currentPosition) // Update the Progress
        }
    }

    // Update playing state when it's playing for progress updates to ViewModel
    fun startOrStopProgressJob(isPlaying: Boolean) {
        if (isPlaying) {
            // The launched coroutine is kept in progressJob, replacing any earlier one, so
            // cancelling that job ends this loop.
            progressJob?.cancel()
            progressJob = GlobalScope.launch(Dispatchers.Main) {
                while (true) {
                    delay(500) // 500ms intervals
                    mutablePlaybackEvents.value =
                        PlaybackEvent.Playing(player.duration, player.currentPosition) // Update the Progress
                }
            }
        } else {
            stopProgressJob() // Stop progress when not playing
        }
    }

    /** Seeks the current item to positionMs, in milliseconds. */
    fun seekRequest(positionMs: Long) {
        player.seekTo(positionMs)
    }

    /** Passes a fullscreen tap on to fullscreenClicks. */
    suspend fun onFullscreenClick() {
        mutableFullscreenClicks.emit(Unit)
    }

    /**
     * A player view attached to the item at mediaItemIndex starts at normal speed, as its speed
     * label does; another index leaves the speed alone.
     */
    fun playbackSpeedRequest(mediaItemIndex: Int) {
        if (mediaItemIndex == player.currentMediaItemIndex) {
            player.setPlaybackSpeed(1f)
        }
    }

    /** Publishes an error as if the player had reported it (a reload request uses this). */
    fun reportError(error: PlaybackException) {
        mutablePlaybackEvents.value = PlaybackEvent.Error(error)
    }

    private fun stopProgressJob() {
        // progressJob is the current polling coroutine, if any; cancelling it ends that loop.
        progressJob?.cancel()
        // Always reports not playing, even when reached through the STOP command.
        mutablePlaybackEvents.value = PlaybackEvent.IsPlaying(false)
    }

    /**
     * Listener implementations
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                mutablePlaybackEvents.value = PlaybackEvent.Idle
            }

            Player.STATE_BUFFERING -> {
                mutablePlaybackEvents.value =
                    PlaybackEvent.Buffering(player.currentPosition)
            }

            Player.STATE_READY -> {
                // Duration may still be C.TIME_UNSET when the media length is not yet known.
                mutablePlaybackEvents.value = PlaybackEvent.GreenSignal(player.duration, player.isPlaying)
            }

            Player.STATE_ENDED -> {
                mutablePlaybackEvents.value = PlaybackEvent.Completed
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onPlayerError(error: PlaybackException) {
        mutablePlaybackEvents.value = PlaybackEvent.Error(error)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    /**
     * Position polling follows the player's real playing state rather than the commands that were
     * sent.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        mutablePlaybackEvents.value = PlaybackEvent.IsPlaying(isPlaying)
        mutableIsPlaying.value = isPlaying
        startOrStopProgressJob(isPlaying)
    }

    // being ignored currently
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onCues(cueGroup: CueGroup) {}
    override fun onEvents(player: Player, events: Player.Events) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onRenderedFirstFrame() {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    /**
     * Kept in step with the player's playing state on every track change.
     */
    override fun onTracksChanged(tracks: Tracks) {
        mutableIsPlaying.value = player.isPlaying
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onAudioAttributesChanged(attributes: AudioAttributes) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
}
