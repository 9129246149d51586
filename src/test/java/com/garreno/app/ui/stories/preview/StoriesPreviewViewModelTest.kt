/*
 * Tests the story preview view model against the in-memory backend: before each test the backend
 * is started once per JVM, its seed is reloaded, Ana is logged in and the view model is built on a
 * community repository whose API client shares her session. Results come back as LiveData of
 * Resource, and the await helper runs the paused main looper until a final, non-loading value
 * arrives.
 */
package com.garreno.app.ui.stories.preview

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.User
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** The story preview's view model: the tags a story may go to, and a picked video that can't be trimmed. */
@RunWith(RobolectricTestRunner::class)
class StoriesPreviewViewModelTest {
    private lateinit var context: Context
    private lateinit var viewModel: StoriesPreviewViewModel

    @Before
    fun setUp() {
        BackendStub.start()
        // Reloading the seed keeps state written by an earlier test from leaking into this one.
        BackendStub.reset()
        context = ApplicationProvider.getApplicationContext()
        val preferences = PreferenceStore(context)
        val session = SessionManager2(preferences)
        val users = UserRepository(ApiServices.api(context, session), preferences)
        // The user is saved before the view model's repository is built from the same session.
        session.saveUser(users.login(LoginRequest("ana@example.com", "ana12345")).await<User>().data)
        viewModel = StoriesPreviewViewModel(CommunityRepository(ApiServices.api(context, session)))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> LiveData<*>.await(): Resource<T> {
        var last: Resource<T>? = null
        val observer = Observer<Any?> { last = it as Resource<T>? }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 15_000
        while ((last == null || last!!.status == Status.LOADING) && System.currentTimeMillis() < deadline) {
            // Robolectric holds main-looper tasks until they are idled, so LiveData values posted
            // to the main thread reach the observer only here.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        removeObserver(observer)
        return last!!
    }

    @Test
    fun aStoryOffersOnlyTheTagsTheUserMayPostTo() {
        viewModel.tagsRefresh.value = true
        val tags = viewModel.tagsResult.await<List<com.garreno.persistence.model.CommunityTag>>().data!!
        // Announcements is closed to users; Ana is a member of the private tag.
        assertEquals(listOf("General", "Photography students"), tags.map { it.name })
        // Both offered tags must also be flagged as usable by users, in the same order as their
        // names.
        assertEquals(listOf(true, true), tags.map { it.can_users_use })
    }

    @Test
    fun aVideoThatCannotBeTrimmedEndsInAnErrorAndItsCopyIsDeleted() = runBlocking {
        // The picked file holds plain text under an .mp4 name, so it cannot be trimmed into the
        // output path.
        val picked = File(context.filesDir, "picked.mp4").apply { writeText("not a video") }
        processVideo(viewModel, picked, File(context.filesDir, "trimmed.mp4").path)
        // The failure must end as ERROR in videoResult, and the picked copy must be gone
        // afterwards even though trimming failed.
        assertEquals(Status.ERROR, viewModel.videoResult.await<Any>().status)
        assertFalse(picked.exists())
    }
}
