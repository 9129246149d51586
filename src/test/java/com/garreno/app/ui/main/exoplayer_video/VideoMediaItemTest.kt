/*
 * Checks that MediaServiceHandler.loadMediaItem, handed a MediaItem with a media id but no URI,
 * leaves a real ExoPlayer with no items and in STATE_IDLE.
 */
package com.garreno.app.ui.main.exoplayer_video

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaServiceHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Video playback (job 15): the item the video player hands MediaServiceHandler.loadMediaItem. */
@RunWith(RobolectricTestRunner::class)
class VideoMediaItemTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun anItemWithoutUriIsNotLoadedAndThePlayerStaysIdle() {
        // Built on the Robolectric context and released at the end of the test.
        val player = ExoPlayer.Builder(context).build()
        val handler = MediaServiceHandler(player, DefaultDataSource.Factory(context))
        // Only a media id is set, so there is no URI to load.
        handler.loadMediaItem(MediaItem.Builder().setMediaId("101").build())
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertEquals(0, player.mediaItemCount)
        player.release()
    }
}
