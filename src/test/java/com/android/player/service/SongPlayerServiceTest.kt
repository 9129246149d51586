package com.android.player.service

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.DownloadItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A download deleted from the shell (MainActivity.stopPlaybackService): the audio service gets the
 * deleted lesson as a song and, with nothing else playing, releases the playback and stops itself.
 */
@RunWith(RobolectricTestRunner::class)
class SongPlayerServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun deletedDownloadStopsTheIdleService() {
        val item = DownloadItem().apply {
            lesson_id = 101
            lesson_name = "Welcome"
            lesson_file = "http://localhost:8080/files/welcome.mp3"
            product_name = "Photography Basics"
        }
        val intent = Intent(context, SongPlayerService::class.java)
            .setAction("action_stop_if_deleted")
            .putExtra(ASong::class.java.name, item.toSong())

        val service = Robolectric.buildService(SongPlayerService::class.java, intent).create().startCommand(0, 1).get()

        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
