/*
 * Checks DownloadManager2's top-level calls against the Room database MyDatabase under
 * Robolectric. insertDownload stores the row built by download(), and getDownloadByLessonID reads
 * it back by lesson id. deleteDownload removes the row, and updateLessonProgress changes its
 * progress fields. Each test runs inside runBlocking and begins by inserting the same lesson 101,
 * and tearDown closes the database instance after every test.
 */
package com.garreno.app.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garreno.persistence.download.DownloadManager2.deleteDownload
import com.garreno.persistence.download.DownloadManager2.getDownloadByLessonID
import com.garreno.persistence.download.DownloadManager2.insertDownload
import com.garreno.persistence.download.DownloadManager2.updateLessonProgress
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A download row stored, read and deleted through DownloadManager2.kt, on the Room database.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadManager2Test {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Runs after each test, so no test ends with the MyDatabase instance left open.
     */
    @After
    fun tearDown() = MyDatabase.closeInstance()

    /**
     * Lesson 101 of product 1, followed by lesson 102. download_status and download_path are set
     * in also after the constructor call, and the first test reads them back as download_status
     * and downloadPath.
     */
    private fun download() = DownloadItem(
        description = null, duration = 300, file = "http://localhost:8080/files/videos/welcome.mp4", id = 101,
        lesson_seen = false, name = "Welcome to the course", order = 1, short_desc = null, thumb = null,
        type = "VIDEO", video_id = null, videoHost = null, next_lesson_id = 102, watermark = false,
        percent_seen = 0, max_time_seconds = 0, last_time_seconds = 0, favorite = false, isChromecastEnabled = true,
        product_id = 1, product_name = "Photography Basics", product_thumb = null, product_image = null,
        module_id = 11, created_at = System.currentTimeMillis(), pandaKey = null, attachments = null
    ).also { it.download_status = 3; it.download_path = "/data/lessons/101.mp4" }

    @Test
    fun downloadRowIsStoredReadAndDeleted() = runBlocking {
        insertDownload(context, download())
        // The stored row is read back under its own field names: name comes back as lesson_name
        // and download_path as downloadPath.
        val stored = getDownloadByLessonID(101, context)!!
        assertEquals("Welcome to the course", stored.lesson_name)
        assertEquals("/data/lessons/101.mp4", stored.downloadPath)
        assertEquals(3, stored.download_status)

        // After deletion the same lookup gives null instead of throwing, which assertNull relies
        // on.
        deleteDownload(context, stored)
        assertNull(getDownloadByLessonID(101, context))
    }

    @Test
    fun lessonProgressOnlyRisesAndMarksTheLessonSeenFrom80Percent() = runBlocking {
        insertDownload(context, download())
        // This sends 85% at 255 s, then 40% at 120 s. The row keeps the higher percent (85) and
        // takes the later time (120). It stays seen because 85 reached 80.
        updateLessonProgress(context, 101, 85, 255)
        updateLessonProgress(context, 101, 40, 120)
        val row = getDownloadByLessonID(101, context)!!
        assertEquals(85, row.lesson_percent_seen)
        assertEquals(120, row.lesson_last_time_seconds)
        assertEquals(true, row.lesson_seen)
    }
}
