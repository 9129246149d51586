/*
 * Drives ProductDetailViewModel against BackendStub under Robolectric. setUp starts and resets
 * BackendStub and signs in through a real UserRepository. It then saves the user in the session
 * and builds the view model on the same api, session and preferences. Each test sets one of the
 * view model's trigger values and reads the paired response through await, which runs the main
 * looper until the Resource leaves LOADING. The favorite test reads the server's state first and
 * flips it, so it passes whichever way the product starts.
 */
package com.garreno.app.ui.main.product_detail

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
import com.garreno.app.utils.download.PdfDownloader
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** The product detail's view model against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var session: SessionManager2
    private lateinit var viewModel: ProductDetailViewModel

    @Before
    fun setUp() {
        BackendStub.start()
        // Resetting after start puts BackendStub's data back to its initial state, so favorites
        // changed by an earlier test do not carry over.
        BackendStub.reset()
        val preferences = PreferenceStore(context)
        session = SessionManager2(preferences)
        val api = ApiServices.api(context, session)
        // login returns a LiveData that await blocks on. The user is saved before the repositories
        // below are built, so they share a session that already holds it.
        val user = await(UserRepository(api, preferences).login(LoginRequest("ana@example.com", "ana12345")) as LiveData<*>)
        session.saveUser(user.data as User)
        // The TransferApi comes from Koin's GlobalContext, so a Koin app holding that definition
        // must already be started, or get throws.
        viewModel = ProductDetailViewModel(ProductsRepository(api, session, preferences), PdfDownloader(context, org.koin.core.context.GlobalContext.get().get<com.garreno.app.api.TransferApi>()), SavedStateHandle())
    }

    /** Observes until the request leaves LOADING, running the main looper meanwhile. */
    private fun await(data: LiveData<*>): Resource<*> {
        var last: Resource<*>? = null
        val observer = Observer<Any?> { last = it as Resource<*> }
        data.observeForever(observer)
        // This is a 15 s ceiling. If nothing was emitted by then, last!! throws. A result still in
        // LOADING is returned and fails the caller's status check.
        val deadline = System.currentTimeMillis() + 15_000
        while ((last == null || last!!.status == `Resource$Status`.LOADING) && System.currentTimeMillis() < deadline) {
            // LiveData delivers its values on the main looper, so its queued tasks are run here.
            // The short sleep lets the network threads progress between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        data.removeObserver(observer)
        return last!!
    }

    private fun loadProduct(id: Int): Product {
        viewModel.detailsTrigger.value = id
        val result = await(viewModel.responseDetails)
        assertEquals(`Resource$Status`.SUCCESS, result.status)
        return result.data as Product
    }

    @Test
    fun theProductComesWithItsModulesAndTheirLessons() {
        val product = loadProduct(1)
        assertEquals("Photography Basics", product.name)
        assertEquals(listOf(11, 12), product.modules!!.map { it.id })
        assertEquals(listOf(104, 105, 106), product.modules!![1].lessons!!.map { it.id })
    }

    @Test
    fun favoritingTheProductIsKeptByTheServerAndRemovingItUndoesIt() {
        // The `== true` check maps a null favorite to false.
        val before = loadProduct(2).favorite == true
        val trigger = if (before) viewModel.removeFavoriteTrigger else viewModel.favoriteTrigger
        val response = if (before) viewModel.removeFavoriteResponse else viewModel.favoriteResponse
        // For example, if favorite was false, favoriteTrigger gets 2 and favoriteResponse is
        // awaited. The reload must then read true.
        trigger.value = 2
        assertEquals(`Resource$Status`.SUCCESS, await(response).status)
        assertNotEquals(before, loadProduct(2).favorite == true)
    }
}
