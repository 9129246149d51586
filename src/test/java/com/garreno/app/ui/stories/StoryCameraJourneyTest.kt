package com.garreno.app.ui.stories

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageCapture
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.bindWorkManager
import com.garreno.app.api.ApiServices
import com.garreno.app.await
import com.garreno.app.reportNetwork
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.camera.StoriesCameraPhotoHandler
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.persistence.model.LoginRequest
import com.google.gson.JsonParser
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.StreamConfigurationMapBuilder
import stubs.backend.BackendStub

/**
 * Job 27's first step from the start: signed in as Ana, the community's stories row's add item asks
 * for the camera permissions (refused once, then granted), the story camera takes a photo, the
 * preview posts it and the back-end stand-in stores the story; the success screen leads back to the feed.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's screen (720x1280 px): CameraX sizes the preview by the display.
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StoryCameraJourneyTest {
    private lateinit var context: Application

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        context = ApplicationProvider.getApplicationContext()
        val session = GlobalContext.get().get<SessionManager2>()
        val users = UserRepository(ApiServices.api(context, session), GlobalContext.get().get<PreferenceStore>())
        session.saveUser(users.login(LoginRequest("ana@example.com", "ana12345")).await().data)
        // The device's camera: one back camera with its characteristics, served by the host's camera service.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
        )
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(characteristics).set(
            CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME
        )
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
        val streams = StreamConfigurationMapBuilder.newBuilder()
        for (size in listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480))) {
            // The camera HAL's formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE), YCbCr_420_888
            for (format in listOf(0x21, 0x22, ImageFormat.YUV_420_888)) streams.addOutputSize(format, size)
            streams.addOutputSize(size)
        }
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build())
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        // Its encoders for recordings (H.264 video, AAC sound), served by the host's codec list.
        for ((name, format) in listOf(
            "c2.host.avc.encoder" to MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080),
            "c2.host.aac.encoder" to MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48_000, 2)
        )) {
            val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(true)
            if (name.contains("avc")) capabilities.setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface))
            ShadowMediaCodecList.addCodec(
                MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true).setCapabilities(capabilities.build()).build()
            )
        }
        // WorkManager is one instance for the JVM: it runs the upload with this test's application, not an earlier test's
        bindWorkManager(context)
    }

    /**
     * FileProvider keeps each authority's roots in a static cache for the JVM, while every test has
     * its own data directory: the roots are dropped so this test's and the next one's are read anew.
     */
    @After
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * WorkManager is one instance for the JVM: the upload this test queued is cancelled once its story
     * is stored, so a later test's "create_story_worker" is not appended behind it (here the worker
     * returns success but WorkManager keeps it RUNNING).
     */
    @After
    fun dropQueuedUpload() {
        WorkManager.getInstance(context).cancelUniqueWork("create_story_worker").result.get()
    }

    /** Runs the main looper for [millis] while the stand-in and CameraX answer on other threads. */
    private fun settle(millis: Long = 1_000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) settle(50)
    }

    private fun MainActivity.activityHost() = supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment

    private fun View.find(match: (View) -> Boolean): View? {
        if (match(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(match)?.let { return it }
        return null
    }

    /**
     * The user answers the system's permission dialog for the last request, which comes back as the
     * dialog's result (so the activity takes a next request again).
     */
    private fun MainActivity.answerPermissions(granted: Boolean) {
        val request = shadowOf(this).lastRequestedPermission
        assertNotNull("the add item asks for the camera permissions", request)
        if (granted) shadowOf(application).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result }))
        settle(500)
    }

    /**
     * The callbacks that ImageCapture.takePicture holds while it waits for the camera's frame
     * (CameraX's take-picture queue, read by reflection: it has no public accessor).
     */
    private fun waitingCaptureCallbacks(capture: ImageCapture): List<ImageCapture.OnImageSavedCallback> {
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val manager = ImageCapture::class.java.getDeclaredMethod("getTakePictureManager").apply { isAccessible = true }.invoke(capture)
        val queued = manager.field("mNewRequests") as Collection<*>
        val started = (manager.javaClass.getMethod("getIncompleteRequests").invoke(manager) as List<*>).map { it!!.field("mTakePictureRequest") }
        return (queued + started).mapNotNull { (it as TakePictureRequest).onDiskCallback }
    }

    private fun anasStories(): Int {
        val api = ApiServices.api(context, GlobalContext.get().get<SessionManager2>())
        return runBlocking { api.getSocialCommunity("10", "0", null) }.body()!!
            .stories.firstOrNull { it.name == "Ana Souza" }?.lastStories?.size ?: 0
    }

    @Test
    fun theAddItemOpensTheCameraWhosePhotoIsPostedAsAStory() {
        val before = anasStories()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.activityHost().navController
        waitFor { activity.activityHost().childFragmentManager.primaryNavigationFragment is MainFragment }
        val shell = activity.activityHost().childFragmentManager.primaryNavigationFragment as MainFragment
        shell.mainBinding.bottomNavigationView.selectedItemId = R.id.communityFragment
        var addItem: View? = null
        waitFor {
            val feed = shell.currentFragment as? CommunityFragment
            addItem = feed?.binding?.recycler?.find { it.id == R.id.leftIcon }?.parent as View?
            addItem != null
        }

        // Refused: the camera does not open.
        addItem!!.performClick()
        activity.answerPermissions(granted = false)
        assertEquals(R.id.bottomNavigationViewFragment, nav.currentDestination?.id)

        // Granted: the story camera shows its preview with the device's back camera.
        addItem!!.performClick()
        activity.answerPermissions(granted = true)
        assertEquals(R.id.storiesCameraFragment, nav.currentDestination?.id)
        val camera = activity.activityHost().childFragmentManager.primaryNavigationFragment as StoriesCameraFragment
        waitFor { camera.camera != null }
        assertNotNull("CameraX bound the back camera", camera.camera)
        waitFor { camera.binding!!.buttonPost.visibility == View.VISIBLE }

        // A tap on the capture button takes a photo (down and up within the long-press delay).
        val button = camera.binding!!.buttonPost
        val time = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10f, 10f, 0))
        settle(500)
        val callback = waitingCaptureCallbacks(camera.imageCapture!!).single()
        assertTrue(callback is StoriesCameraPhotoHandler)
        // Robolectric's camera stand-in brings no frame, so CameraX never writes the photo: the test
        // writes the file the capture would have saved and hands it to the callback the fragment
        // gave ImageCapture.takePicture, as CameraX does once the photo is saved.
        val photo = File(context.filesDir, "camera_photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        forgetFileProviderRoots()
        val uri = FileProvider.getUriForFile(context, "com.garreno.app.fileprovider", photo)
        callback.onImageSaved(ImageCapture.OutputFileResults(uri))
        settle(500)

        // The preview of the photo posts it; the upload waits for a network, which the device reports.
        assertEquals(R.id.storiesPreviewFragment, nav.currentDestination?.id)
        var preview: StoriesPreviewFragment? = null
        waitFor {
            preview = activity.activityHost().childFragmentManager.primaryNavigationFragment as? StoriesPreviewFragment
            preview?.pendingImageUri != null && preview?.selectedTag != null
        }
        // Its lifetime button, tapped twice: 24 h, 48 h, 72 h.
        repeat(2) { preview!!.storiesBinding.durationButton.getChildAt(0).performClick() }
        preview!!.storiesBinding.postButton.performClick()
        waitFor { reportNetwork(context); anasStories() > before }
        assertEquals(before + 1, anasStories())
        // The stand-in stored the story with the lifetime chosen (the newest of Ana's, listed first).
        val feed = JsonParser.parseString(URL(BackendStub.get().baseUrl() + "app/social").readText()).asJsonObject
        val anas = feed["stories"].asJsonArray.map { it.asJsonObject }.first { it["name"].asString == "Ana Souza" }
        assertEquals(72, anas["stories"].asJsonArray[0].asJsonObject["duration"].asInt)

        // The success screen's button goes back to the feed, past the camera.
        assertEquals(R.id.storiesSuccessFragment, nav.currentDestination?.id)
        waitFor { activity.findViewById<View>(R.id.button)?.isShown == true }
        activity.findViewById<View>(R.id.button)!!.performClick()
        settle(500)
        assertEquals(R.id.bottomNavigationViewFragment, nav.currentDestination?.id)
        assertTrue(shell.currentFragment is CommunityFragment)
    }
}
