/*
 * Checks the edit-profile and notebook-editing view models against BackendStub with the seeded
 * account signed in. setUp resets BackendStub, builds PreferenceStore, SessionManager2 and
 * UserRepository, logs in and saves the user. Each test sets a mutable input LiveData and waits
 * for the paired response with com.garreno.app.await. It then reads back through UserRepository,
 * or logs in again, to see the change on the server.
 */
package com.garreno.app.ui.main.edit_profile

import com.garreno.app.await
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
import com.garreno.app.api.TransferApi
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookViewModel
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Edit profile (job 35) and the notebook's edit screen (job 30) through their view models, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditProfileAndNotebookTest {
    private lateinit var context: Context
    private lateinit var preferences: PreferenceStore
    private lateinit var session: SessionManager2
    private lateinit var users: UserRepository

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        context = ApplicationProvider.getApplicationContext()
        preferences = PreferenceStore(context)
        session = SessionManager2(preferences)
        users = UserRepository(ApiServices.api(context, session), preferences)
        session.saveUser(users.login(LoginRequest("ana@example.com", "ana12345")).await().data)
    }

    /**
     * Builds a fresh view model per test, with FilesRepository on Koin's TransferApi and this
     * test's session.
     */
    private fun editProfileViewModel() = EditProfileViewModel(
        users, FilesRepository(GlobalContext.get().get<TransferApi>(), session), SavedStateHandle()
    )

    @Test
    fun savingTheFormChangesTheNameAndPhoneOnTheServer() {
        val viewModel = editProfileViewModel()
        // Setting the mutable sends the form; language is passed, but only name and phone are
        // checked afterwards.
        viewModel.responseChangeMutable.value = User(name = "Ana Maria", phone = "+5511987654321", language = "pt")
        assertEquals(Status.SUCCESS, viewModel.responseChange.await().status)
        val stored = users.getUser().await().data!!
        assertEquals("Ana Maria", stored.name)
        // Only the trailing local digits of localPhoneNumber are compared, so any prefix in front
        // of them does not matter.
        assertEquals(true, stored.localPhoneNumber?.endsWith("987654321"))
    }

    @Test
    fun confirmingTheAccountDeletionRemovesTheAccount() {
        val viewModel = editProfileViewModel()
        // Setting true stands for the confirmed deletion; afterwards the seeded credentials must
        // no longer log in.
        viewModel.deleteResponseMutable.value = true
        assertEquals(Status.SUCCESS, viewModel.deleteResponse.await().status)
        assertEquals(Status.ERROR, users.login(LoginRequest("ana@example.com", "ana12345")).await().status)
    }

    @Test
    fun aSavedNoteShowsInTheNotebook() {
        val viewModel = EditNotebookViewModel(ProductsRepository(ApiServices.api(context, session), session, preferences))
        // The note is keyed by lesson 101; the notebook fetched from the server must hold that
        // lesson with the same text.
        viewModel.request.value = Note(lesson_id = 101, annotation = "Review the exposure triangle")
        assertEquals(Status.SUCCESS, viewModel.saveResponse.await().status)
        val notebook = users.getNotebook().await().data!!
        assertEquals(true, notebook.any { it.lesson_id == 101 && it.annotation == "Review the exposure triangle" })
    }
}
