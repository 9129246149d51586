/*
 * Loads quiz lesson 105 through QuizViewModel against BackendStub, after logging in on a
 * hand-built session and API client. Writing the id to detailsRequest starts the fetch, and
 * responseDetails carries the result, which await waits for by spinning the main looper. The test
 * then checks the lesson's quizPages against its questions: an intro, one page per question in
 * order, and a result page.
 */
package com.garreno.app.ui.lesson.quiz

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

/** The quiz (job 20): its lesson comes from the back-end stand-in and becomes the pager's pages. */
@RunWith(RobolectricTestRunner::class)
class QuizViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * This cast is to a non-null Resource, so a null emission throws here.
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

    @Test
    fun theQuizLessonLoadsAndItsPagesAreTheIntroEachQuestionAndTheResult() {
        BackendStub.start()
        BackendStub.reset()
        val preferences = PreferenceStore(context)
        val session = SessionManager2(preferences)
        val api = ApiServices.api(context, session)
        val user = await(UserRepository(api, preferences).login(LoginRequest("ana@example.com", "ana12345")) as LiveData<*>)
        session.saveUser(user.data as User)
        val viewModel = QuizViewModel(ProductsRepository(api, session, preferences), SavedStateHandle())

        // Lesson 105 has three questions, so five pages are expected.
        viewModel.detailsRequest.value = 105
        val result = await(viewModel.responseDetails)
        assertEquals(`Resource$Status`.SUCCESS, result.status)
        val lesson = result.data as Lesson
        val pages = lesson.quizPages
        assertEquals(listOf("INTRO", "QUESTION", "QUESTION", "QUESTION", "RESULT"), pages.map { it.screen_type })
        // Question pages start one place after the intro, so question index 2 is page 3.
        assertEquals(lesson.questions!![2], pages[3].question)
    }
}
