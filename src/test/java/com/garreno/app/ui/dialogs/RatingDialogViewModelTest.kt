/*
 * Each test signs in through UserRepository against BackendStub and saves the returned user into a
 * SessionManager2. It then builds a RatingDialogViewModel over a ProductsRepository that shares
 * that session. Setting rateRequest should make the view model publish a Resource on responseRate,
 * and await polls that Resource until it leaves LOADING.
 */
package com.garreno.app.ui.dialogs

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status`
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.Rating
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Rating a lesson (job 21) through the rating dialog's view model, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Observing forever keeps the LiveData active without a lifecycle owner. Each round idles the
     * main looper and then sleeps 5 ms so network threads can post their result. The loop stops at
     * the first non-LOADING value or after 15 s of wall time; if nothing was emitted by then,
     * last!! throws.
     */
    private fun await(data: LiveData<*>): Resource<*> {
        var last: Resource<*>? = null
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

    /**
     * BackendStub is started and reset before login, so every test signs in against the same
     * server state.
     */
    private fun signedInViewModel(): RatingDialogViewModel {
        BackendStub.start()
        BackendStub.reset()
        val preferences = PreferenceStore(context)
        val session = SessionManager2(preferences)
        val api = ApiServices.api(context, session)
        val user = await(UserRepository(api, preferences).login(LoginRequest("bruno@example.com", "bruno123")) as LiveData<*>)
        // The same session object goes to ProductsRepository below, so the repository is built
        // over a session that already holds the logged-in user.
        session.saveUser(user.data as User)
        return RatingDialogViewModel(ProductsRepository(api, session, preferences))
    }

    @Test
    fun aRatingIsSentForTheLessonAndComesBackSaved() {
        val viewModel = signedInViewModel()
        viewModel.rateRequest.value = RateLessonRequest(lesson_id = 101, rating = 4)
        val result = await(viewModel.responseRate)
        assertEquals(`Resource$Status`.SUCCESS, result.status)
        val rating = result.data as Rating
        assertEquals(101, rating.lesson_id)
        assertEquals(4, rating.rating)
    }

    @Test
    fun aRatingOutsideOneToFiveIsRefused() {
        val viewModel = signedInViewModel()
        // A rating of 0 is below the 1 to 5 range named by the test, so the response is expected
        // to settle at ERROR instead of SUCCESS.
        viewModel.rateRequest.value = RateLessonRequest(lesson_id = 101, rating = 0)
        assertEquals(`Resource$Status`.ERROR, await(viewModel.responseRate).status)
    }
}
