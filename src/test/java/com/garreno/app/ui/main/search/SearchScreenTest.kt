package com.garreno.app.ui.main.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.garreno.app.R
import com.garreno.app.ui.main.TabsHostActivity
import com.garreno.app.ui.main.home.ProductsHorizontalWrapperAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Search (job 33): the screen in the tabs' graph with its real view model, signed out, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    /** The product names of the result rows (cards show images only). */
    private fun resultProducts(screen: SearchFragment): List<String?> =
        screen.concatAdapter.adapters.filterIsInstance<ProductsHorizontalWrapperAdapter>()
            .flatMap { row -> row.currentList.flatMap { it.products.orEmpty() } }.map { it.name }

    @Test
    fun typingAWordShowsTheCourseThatHoldsIt() {
        BackendStub.start()
        BackendStub.reset()
        val activity = Robolectric.buildActivity(TabsHostActivity::class.java).setup().get()
        activity.open(R.id.searchFragment)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.edit_search)!!.setText("photography")
        // The screen waits 800 ms after the last keystroke (debounce) before searching.
        val screen = activity.host.childFragmentManager.primaryNavigationFragment as SearchFragment
        val deadline = System.currentTimeMillis() + 15_000
        while (resultProducts(screen) != listOf("Photography Basics") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertEquals(listOf("Photography Basics"), resultProducts(screen))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recycler_search)!!.visibility)
    }
}
