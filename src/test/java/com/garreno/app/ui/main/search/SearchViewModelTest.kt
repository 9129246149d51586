/*
 * Gets SearchViewModel from Koin with a new SavedStateHandle and searches for one word against
 * BackendStub. The response is observed and the main looper runs until the Resource leaves
 * LOADING. The test then checks the product names in the first result group. It also checks that
 * the query was stored in the saved state under "state.lastsearch".
 */
package com.garreno.app.ui.main.search

import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status`
import com.garreno.app.ui.main.search.model.SearchResponse
import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Search (job 33): the view model from the app's Koin module, signed out, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    @Test
    fun aWordFindsTheCourseThatHoldsIt() {
        BackendStub.start()
        BackendStub.reset()
        // The definition takes the SavedStateHandle as a runtime parameter, passed with
        // parametersOf.
        val viewModel = GlobalContext.get().get<SearchViewModel> { parametersOf(SavedStateHandle()) }
        var last: Resource<*>? = null
        viewModel.response.observeForever(Observer<Any?> { last = it as Resource<*> })
        viewModel.search("photography")
        val deadline = System.currentTimeMillis() + 15_000
        while ((last == null || last!!.status == `Resource$Status`.LOADING) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(`Resource$Status`.SUCCESS, last!!.status)
        // first() throws if searchResult is empty, which fails the test before the name check.
        val courses = (last!!.data as SearchResponse).searchResult.first()
        assertEquals(listOf("Photography Basics"), courses.products!!.map { it.name })
        assertEquals("photography", viewModel.savedStateHandle.get<String>("state.lastsearch"))
    }
}
