/*
 * Sends keys through CastTvViewModel's connectRequest and reads connectResult against BackendStub.
 * A new SessionManager2 and UserRepository are built on one PreferenceStore. connect runs the main
 * looper until the result leaves LOADING. An accepted key gives SUCCESS with con true and a msg
 * holding the key in upper case. The key the server refuses gives ERROR.
 */
package com.garreno.app.ui.main.raldetro

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status`
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.TVConnectionResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * Casting by key: the key typed on the phone goes to POST cast/connect through CastTvViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class CastTvViewModelTest {
    private lateinit var viewModel: CastTvViewModel

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        val context: Context = ApplicationProvider.getApplicationContext()
        val preferences = PreferenceStore(context)
        val session = SessionManager2(preferences)
        viewModel = CastTvViewModel(UserRepository(ApiServices.api(context, session), preferences), session)
    }

    private fun connect(key: String): Resource<TVConnectionResponse> {
        var last: Resource<TVConnectionResponse>? = null
        val observer = Observer<Resource<TVConnectionResponse>> { last = it }
        // Observing before the key is set means no emission caused by the request is missed.
        viewModel.connectResult.observeForever(observer)
        viewModel.connectRequest.value = key
        val deadline = System.currentTimeMillis() + 15_000
        // Polls for at most 15 s. If nothing arrived, last!! throws. A LOADING result is returned
        // as it is.
        while ((last == null || last!!.status == `Resource$Status`.LOADING) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Removing the observer keeps later tests' emissions away from this call's result.
        viewModel.connectResult.removeObserver(observer)
        return last!!
    }

    @Test
    fun theKeyShownOnTheTvConnects() {
        val result = connect("tv42ab")
        assertEquals(`Resource$Status`.SUCCESS, result.status)
        assertEquals(true, result.data!!.con)
        // The key was sent as "tv42ab", and the message is expected to hold it upper-cased.
        assertTrue(result.data!!.msg!!.contains("TV42AB"))
    }

    @Test
    fun aMistypedKeyIsRefused() {
        val result = connect("4!")
        assertEquals(`Resource$Status`.ERROR, result.status)
    }
}
