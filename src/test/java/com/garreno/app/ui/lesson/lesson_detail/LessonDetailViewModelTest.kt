/*
 * Runs LessonDetailViewModel against BackendStub with a hand-built PreferenceStore,
 * SessionManager2 and API client. ProductsRepository and CommunityRepository share that same
 * client. After logging in and saving the user, the test sets initialCommentsRequest and reads
 * responseInitialComments, so the request LiveData drives the response. await carries the
 * asynchronous answer back to the test thread.
 */
package com.garreno.app.ui.lesson.lesson_detail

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
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * Lesson detail comments (job 14): the first page of a lesson's comments comes from the server
 * through LessonDetailViewModel, each top-level comment carrying its replies.
 */
@RunWith(RobolectricTestRunner::class)
class LessonDetailViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Works like the other view model tests' helpers, except that a null emission is accepted here
     * and keeps the loop waiting, since last stays null.
     */
    private fun await(data: LiveData<*>): Resource<*> {
        var last: Resource<*>? = null
        val observer = Observer<Any?> { last = it as Resource<*>? }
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
    fun aLessonsFirstCommentsPageComesWithTheRepliesUnderTheirComment() {
        BackendStub.start()
        BackendStub.reset()
        val preferences = PreferenceStore(context)
        val session = SessionManager2(preferences)
        val api = ApiServices.api(context, session)
        val user = await(UserRepository(api, preferences).login(LoginRequest("ana@example.com", "ana12345")) as LiveData<*>)
        session.saveUser(user.data as User)
        val viewModel = LessonDetailViewModel(ProductsRepository(api, session, preferences), CommunityRepository(api), session)

        // Setting the value directly works because Robolectric runs the test on the main looper's
        // thread. The request asks for lesson 101 and page 0, with the third argument null.
        viewModel.initialCommentsRequest.value = PostCommentsRequest(101, 0, null)
        val result = await(viewModel.responseInitialComments)

        assertEquals(`Resource$Status`.SUCCESS, result.status)
        val comments = (result.data as List<*>).map { it as PostComment }
        // Exactly one top-level comment is expected, and single() on the next line also throws if
        // there is more than one.
        assertEquals(listOf("Can't wait to start."), comments.map { it.comment })
        // Replies come nested in their comment's reply list rather than beside it in the page.
        assertEquals(listOf("Welcome, Ana!"), comments.single().reply?.map { it.comment })
    }
}
