package com.garreno.app.ui.lesson.lesson_detail.media.service

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.PlaybackEvent

/** The video and audio players' media handler: what it publishes about its player, and an item it can't load. */
@RunWith(RobolectricTestRunner::class)
class MediaServiceHandlerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun playerStatesArePublishedAndAnItemWithoutUriIsNotPrepared() {
        val player = ExoPlayer.Builder(context).build()
        val handler = MediaServiceHandler(player, DefaultDataSource.Factory(context))

        handler.onPlaybackStateChanged(Player.STATE_ENDED)
        assertEquals(PlaybackEvent.Ended, handler.playbackEvents.value)
        val error = PlaybackException("offline", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)
        handler.onPlayerError(error)
        assertEquals(PlaybackEvent.Error(error), handler.playbackEvents.value)

        handler.loadMediaItem(MediaItem.Builder().setMediaId("lesson-101").build())
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertEquals(0, player.mediaItemCount)
        player.release()
    }
}
