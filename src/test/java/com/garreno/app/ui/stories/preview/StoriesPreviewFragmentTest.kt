/*
 * Posts a story from a locally written picture. setUp signs in through UserRepository on
 * BackendStub, saves the user and binds WorkManager to this application. The test writes a JPEG
 * and shares it through the app's FileProvider. It opens StoriesPreviewFragment through
 * StoriesHostActivity with that uri as "uri_string", and waits until the preview has a
 * pendingImageUri and a selectedTag. After a click on post, it repeatedly reports a network and
 * reads the social feed until the user's story count rises. It expects exactly one more story and
 * the success destination.
 */
package com.garreno.app.ui.stories.preview

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.bindWorkManager
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.api.Api
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status`
import com.garreno.app.reportNetwork
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.stories.model.Stories
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.User
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Hosts the app's graph from one destination with its arguments, as MainActivity's host would. */
class StoriesHostActivity : AppCompatActivity() {
    lateinit var host: NavHostFragment

    /**
     * The activity's onCreate sets no content, so open must be called after setup. It builds the
     * container, host and graph each time it runs.
     */
    fun open(destination: Int, args: Bundle) {
        val container = android.widget.FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        host = NavHostFragment()
        // commitNow makes the host's navController usable right away for the graph below.
        supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(destination)
        // args become the start destination's arguments, as the arguments of a navigation action
        // to it would be.
        host.navController.setGraph(graph, args)
    }
}

/**
 * Creating a story: the preview of a picked picture, its post button queueing the upload
 * (PreviewClickListener, StoriesImageWorker) and the story reaching the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StoriesPreviewFragmentTest {
    private lateinit var context: Context
    private lateinit var api: Api

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        context = ApplicationProvider.getApplicationContext()
        val session = SessionManager2(PreferenceStore(context))
        api = ApiServices.api(context, session)
        var login: Resource<User>? = null
        // The observer is added before idling, so the login's final value is caught.
        UserRepository(api, PreferenceStore(context)).login(LoginRequest("ana@example.com", "ana12345"))
            .observeForever(Observer { login = it })
        // If login stays LOADING past 20 s, the LOADING result's data is saved.
        idleUntil { login != null && login!!.status != `Resource$Status`.LOADING }
        session.saveUser(login!!.data)
        // Binding WorkManager to this context makes the queued upload run with this test's
        // application.
        bindWorkManager(context)
    }

    /**
     * This only waits for up to 20 s and does not assert. Callers check the outcome afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Counts the latest stories of the signed-in user's entry in the feed, calling the api
     * directly. It gives 0 when that entry or its list is absent.
     */
    private fun anasStories(): Int = runBlocking { api.getSocialCommunity("10", "0", null) }.body()!!
        .stories.firstOrNull { it.name == "Ana Souza" }?.lastStories?.size ?: 0

    @Test
    fun aPictureIsPostedAsAStory() {
        val picture = File(context.filesDir, "picked.jpg")
        picture.outputStream().use { Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The preview receives this content uri as a string argument.
        val uri = FileProvider.getUriForFile(context, "com.garreno.app.fileprovider", picture)
        // The count is taken before posting, so the check is relative to whatever stories
        // BackendStub already holds.
        val before = anasStories()

        val activity = Robolectric.buildActivity(StoriesHostActivity::class.java).setup().get()
        activity.open(R.id.storiesPreviewFragment, Bundle().apply { putString("uri_string", uri.toString()) })
        var preview: StoriesPreviewFragment? = null
        idleUntil {
            preview = activity.host.childFragmentManager.primaryNavigationFragment as? StoriesPreviewFragment
            // Both the picture and a tag must be set before the post button is pressed.
            preview?.pendingImageUri != null && preview?.selectedTag != null
        }
        preview!!.storiesBinding.postButton.performClick()

        // The upload waits for a network (NetworkType.CONNECTED): the device reports its Wi-Fi
        idleUntil { reportNetwork(context); anasStories() > before }
        // Exactly one more story, so the upload was stored once.
        assertEquals(before + 1, anasStories())
        // The success screen is shown once the post completes.
        assertEquals(R.id.storiesSuccessFragment, activity.host.navController.currentDestination?.id)
    }
}
