/*
 * Tests MediaServiceHandler wrapped around a real ExoPlayer built on the application context. Each
 * test instance gets a new player and handler, and the player is released after each test. One
 * test calls playPause on an idle player and checks that the player is prepared and set to play.
 * The other feeds a ready state in by hand and reads the first event the handler publishes.
 */
package com.garreno.app.ui.lesson

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaServiceHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.PlaybackEvent

/**
 * The audio player's play/pause button and the ready signal it waits for (job 16), through
 * MediaServiceHandler on a real ExoPlayer.
 */
@RunWith(RobolectricTestRunner::class)
class MediaServiceHandlerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val player = ExoPlayer.Builder(context).build()
    /**
     * The handler gets the player and a DefaultDataSource factory on the same context.
     */
    private val handler = MediaServiceHandler(player, DefaultDataSource.Factory(context))

    @After
    fun tearDown() = player.release()

    @Test
    fun playPauseOnAnIdlePlayerPreparesItToPlayWhenReady() = runBlocking {
        assertEquals(Player.STATE_IDLE, player.playbackState)
        // playPause keeps publishing progress until cancelled.
        val toggle = launch(start = CoroutineStart.UNDISPATCHED) { handler.playPause() }
        assertTrue(player.playWhenReady)
        assertTrue(player.playbackState != Player.STATE_IDLE)
        // Cancelling ends the publishing loop, so runBlocking can return.
        toggle.cancel()
    }

    @Test
    fun readyPlayerIsPublishedAsGreenSignalWhileNotPlaying() = runBlocking {
        // Called directly, as the player's listener would be. The player itself stays unprepared,
        // so both sides of the comparison read the same player.duration.
        handler.onPlaybackStateChanged(Player.STATE_READY)
        // first() suspends until an event arrives, then takes the pair of event and position.
        val (event, position) = handler.playbackEvents.first()
        assertEquals(PlaybackEvent.GreenSignal(player.duration, false), event)
        assertEquals(0L, position)
    }
}
