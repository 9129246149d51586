/*
 * Runs DownloadFileService under Robolectric for one DownloadItem with lesson id 101, fetching its
 * files from BackendStub. Each test checks the stored row, the files on disk and the notification
 * titles. download inserts the row through DownloadManager2 before starting the service, then
 * pumps the main looper until the service stops itself, and finally reads the row back by lesson
 * id 101. tearDown closes the MyDatabase instance after each test so the next test opens its own.
 */
package com.garreno.app.di.download

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.R
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.attachments.AttachmentItem
import com.garreno.persistence.repository.local.MyDatabase
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * A lesson downloaded for offline use as MainActivity.startDownload starts it: the row stored, then
 * DownloadFileService started with the item; the files come from the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadFileServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The base address of the files BackendStub serves; each test appends a path under docs/.
     */
    private val base = "http://localhost:8080/files/"

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    @After
    fun tearDown() = MyDatabase.closeInstance()

    /** Stores the row, starts the service and runs the main looper until the service stops itself. */
    private fun download(file: String, attachments: ArrayList<AttachmentItem>? = null, cancel: Boolean = false): DownloadItem? {
        // Every field is passed by name. The id 101 is the one read back at the end, and
        // created_at takes the current time.
        val item = DownloadItem(
            description = null, duration = 60, file = file, id = 101, lesson_seen = false, name = "Welcome",
            order = 1, short_desc = null, thumb = null, type = "FILE", video_id = null, videoHost = null,
            next_lesson_id = null, watermark = false, percent_seen = 0, max_time_seconds = 0, last_time_seconds = 0,
            favorite = false, isChromecastEnabled = false, product_id = 1, product_name = "Photography Basics",
            product_thumb = null, product_image = null, module_id = 11, created_at = System.currentTimeMillis(),
            pandaKey = null, attachments = attachments
        )
        runBlocking { DownloadManager2.insertDownload(context, item) }
        val intent = Intent(context, DownloadFileService::class.java).putExtra(DownloadItem::class.java.name, item)
        val controller = Robolectric.buildService(DownloadFileService::class.java, intent).create().startCommand(0, 1)
        // The notification's cancel action: the same item with is_cancel, while the download runs.
        if (cancel) controller.withIntent(Intent(intent).putExtra("is_cancel", true)).startCommand(0, 2)
        val service = controller.get()
        val deadline = System.currentTimeMillis() + 15_000
        // Polls every 20 ms for up to 15 s, so the assertion below fails only after the deadline.
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("the service stops once nothing is left to download", shadowOf(service).isStoppedBySelf)
        // Returns null when no row for lesson 101 remains, which is what the cancel test expects.
        return runBlocking { DownloadManager2.getDownloadByLessonID(101, context) }
    }

    private fun notificationTitles() = shadowOf(context.getSystemService(NotificationManager::class.java))
        .allNotifications.map { shadowOf(it).contentTitle.toString() }

    @Test
    fun lessonFileAndAttachmentAreSavedAndTheRowCompletes() {
        val attachment = AttachmentItem(id = 1, fileUrl = base + "docs/course-plan.pdf", title = "Course plan", order = 1)
        val row = download(base + "docs/camera-settings.pdf", arrayListOf(attachment))!!

        assertEquals(3, row.download_status)
        assertEquals(100, row.download_progress)
        // Compares byte for byte with a fresh read of the same URL from BackendStub, so the saved
        // file must match exactly, not merely exist.
        assertArrayEquals(URL(base + "docs/camera-settings.pdf").readBytes(), File(row.download_path).readBytes())
        // single() fails if the lesson has no stored attachment or more than one.
        val saved = runBlocking { DownloadManager2.getDownloadedAttachmentsByLessonID(101, context) }.single()
        assertArrayEquals(URL(base + "docs/course-plan.pdf").readBytes(), File(saved.file_path).readBytes())
        assertTrue(context.getString(R.string.download_complete) in notificationTitles())
    }

    @Test
    fun missingFileMarksTheRowFailedAndLeavesNoFile() {
        val row = download(base + "docs/no-such-file.pdf")!!

        assertEquals(4, row.download_status)
        // list() returns null when the .lessons folder does not exist, and orEmpty turns that into
        // an empty list, so a missing folder also passes.
        assertEquals(emptyList<String>(), File(context.filesDir, ".lessons").list().orEmpty().toList())
        assertTrue(context.getString(R.string.download_failed) in notificationTitles())
    }

    @Test
    fun cancelledDownloadLosesItsRowAndFiles() {
        // With cancel set, the row must be gone as well as the files.
        assertNull(download(base + "docs/camera-settings.pdf", cancel = true))
        assertEquals(emptyList<String>(), File(context.filesDir, ".lessons").list().orEmpty().toList())
    }
}
