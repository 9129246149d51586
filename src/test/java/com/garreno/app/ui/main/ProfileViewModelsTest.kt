/*
 * Exercises the profile area's change-password, purchases and notifications view models under
 * Robolectric against BackendStub. Before each test, setUp starts BackendStub, resets it, builds a
 * PreferenceStore, SessionManager2 and UserRepository on the application context, and signs in the
 * seeded account. Each test hands a view model its input, either by a method call or by setting a
 * trigger LiveData. It waits for the paired response with com.garreno.app.await, then asks the
 * server again through the repository. Tests change server data such as the password, so they rely
 * on reset bringing back the seeded state every time.
 */
package com.garreno.app.ui.main

import com.garreno.app.await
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
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.change_password.ChangePasswordViewModel
import com.garreno.app.ui.main.my_purchases.viewmodel.MyPurchasesViewModel
import com.garreno.app.ui.main.notifications.NotificationsViewModel
import com.garreno.persistence.model.LoginRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** The profile area's view models as their screens drive them, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelsTest {
    private lateinit var context: Context
    private lateinit var preferences: PreferenceStore
    private lateinit var session: SessionManager2
    private lateinit var users: UserRepository

    @Before
    fun setUp() {
        BackendStub.start()
        // Reset comes after start so each test begins from the seeded data; the two password tests
        // depend on it.
        BackendStub.reset()
        context = ApplicationProvider.getApplicationContext()
        preferences = PreferenceStore(context)
        session = SessionManager2(preferences)
        users = UserRepository(ApiServices.api(context, session), preferences)
        // The login result's user is saved into the same session the repository's API was built
        // with; the purchases and notifications requests below are made for this user.
        session.saveUser(users.login(LoginRequest("ana@example.com", "ana12345")).await().data)
    }

    /**
     * Tries a fresh login with the given password and keeps only the status. It tells which
     * password the server now accepts without saving anything to the session.
     */
    private fun loginStatus(password: String) =
        users.login(LoginRequest("ana@example.com", password)).await().status

    @Test
    fun changePasswordWithTheRightCurrentPasswordReplacesIt() {
        val viewModel = ChangePasswordViewModel(users)
        viewModel.changePassword("ana12345", "newsecret1")
        assertEquals(Status.SUCCESS, viewModel.responseChange.await().status)
        assertEquals(Status.SUCCESS, loginStatus("newsecret1"))
        // The old password must now be refused, which rules out a server that accepted the new one
        // alongside it.
        assertEquals(Status.ERROR, loginStatus("ana12345"))
    }

    @Test
    fun changePasswordWithAWrongCurrentPasswordKeepsTheOldOne() {
        val viewModel = ChangePasswordViewModel(users)
        viewModel.changePassword("wrong-one", "newsecret1")
        val result = viewModel.responseChange.await()
        assertEquals(Status.ERROR, result.status)
        // The seeded password still logs in, so the refused change left the account as it was.
        assertEquals(Status.SUCCESS, loginStatus("ana12345"))
    }

    @Test
    fun myPurchasesListsTheProductsTheUserBought() {
        val viewModel = MyPurchasesViewModel(ProductsRepository(ApiServices.api(context, session), session, preferences))
        // Setting the trigger to true starts the purchases request; myPurchasesResponse then
        // carries the list.
        viewModel.requestTrigger.value = true
        val result = viewModel.myPurchasesResponse.await()
        assertEquals(Status.SUCCESS, result.status)
        assertEquals(listOf("Photography Basics"), result.data!!.map { it.name })
    }

    @Test
    fun markAllReadLeavesNoUnreadNotification() {
        val api = ApiServices.api(context, session)
        val viewModel = NotificationsViewModel(users, CommunityRepository(api))
        viewModel.notificationsTrigger.value = true
        // Checked first so the test fails if nothing was unread, since the later check would then
        // prove nothing.
        assertTrue(viewModel.notificationsResponse.await().data!!.any { it.read_at == null })
        viewModel.readAllTrigger.value = true
        assertEquals(Status.SUCCESS, viewModel.readAllResponse.await().status)
        // Fetched again through the repository rather than read from the view model, so the
        // assertions see the server's state after read-all; all three seeded notifications must
        // carry read_at.
        val after = users.getNotifications().await().data!!
        assertEquals(3, after.size)
        assertTrue(after.all { it.read_at != null })
    }
}
