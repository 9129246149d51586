/*
 * Runs GetLessonViewModel against BackendStub with its dependencies built by hand rather than
 * taken from Koin: a PreferenceStore, a SessionManager2 on it, and the API client on that session.
 * The test logs in through UserRepository and saves the user on the session. It then asks the view
 * model for lesson 102 and reads lessonData. The private await helper makes these asynchronous
 * LiveData results readable from a plain test.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status`
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * Opening a lesson (job 13): GetLessonViewModel fetches the lesson a screen routes by type; a
 * lesson not downloaded comes from the server with its action.
 */
@RunWith(RobolectricTestRunner::class)
class GetLessonViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Observes forever, since there is no lifecycle owner, and spins the main looper until a value
     * other than LOADING arrives or 15 seconds pass. The observer is removed before returning. If
     * nothing arrived, last!! throws. On a timeout while still LOADING, that value is returned and
     * the status assertion fails.
     */
    private fun await(data: LiveData<*>): Resource<*> {
        var last: Resource<*>? = null
        // The cast throws if the LiveData emits anything that is not a Resource, null included.
        val observer = Observer<Any?> { last = it as Resource<*> }
        data.observeForever(observer)
        val deadline = System.currentTimeMillis() + 15_000
        while ((last == null || last!!.status == `Resource$Status`.LOADING) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        data.removeObserver(observer)
        return last!!
    }

    @Test
    fun aLessonNotDownloadedIsLoadedFromTheServerWithTheActionItOpensBy() {
        BackendStub.start()
        BackendStub.reset()
        val preferences = PreferenceStore(context)
        val session = SessionManager2(preferences)
        val api = ApiServices.api(context, session)
        // The login must succeed before the lesson call. A failure leaves data null, and the cast
        // below throws.
        val user = await(UserRepository(api, preferences).login(LoginRequest("ana@example.com", "ana12345")) as LiveData<*>)
        session.saveUser(user.data as User)
        // The SavedStateHandle is empty because the lesson id comes in through getLessonData
        // instead.
        val viewModel = GetLessonViewModel(ProductsRepository(api, session, preferences), session, SavedStateHandle())

        viewModel.getLessonData(context, 102)
        val result = await(viewModel.lessonData)
        assertEquals(`Resource$Status`.SUCCESS, result.status)
        val lesson = result.data as Lesson
        assertEquals(102, lesson.id)
        // Lesson 102 is expected to arrive with an action of type FILE.
        assertEquals("FILE", lesson.action?.type)
    }
}
