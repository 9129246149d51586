package com.garreno.app.ui.auth

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.di.LoginViewModelDefinition
import com.garreno.app.di.PasswordRecoveryViewModelDefinition
import com.garreno.app.di.RegisterViewModelDefinition
import com.garreno.app.di.TermsViewModelDefinition
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.auth.login.LoginViewModel
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryViewModel
import com.garreno.app.ui.auth.register.RegisterViewModel
import com.garreno.app.ui.terms.TermsViewModel
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.RegisterRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * The sign-in view models as their Koin definitions build them, against the back-end stand-in
 * (their screens wait for BaseFragment; see src/test/waiting).
 */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelsTest {
    private lateinit var session: SessionManager2

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val store = PreferenceStore(context)
        session = SessionManager2(store)
        val modules = module {
            single { store }
            single { session }
            single { UserRepository(ApiServices.api(context, session), store) }
            single { FilesRepository(org.koin.core.context.GlobalContext.get().get<com.garreno.app.api.TransferApi>(), session) }
            factory { SavedStateHandle() }
            factory<LoginViewModel> { LoginViewModelDefinition().invoke(this, it) }
            factory<RegisterViewModel> { RegisterViewModelDefinition().invoke(this, it) }
            factory<PasswordRecoveryViewModel> { PasswordRecoveryViewModelDefinition.invoke(this, it) }
            factory<TermsViewModel> { TermsViewModelDefinition.invoke(this, it) }
        }
        if (GlobalContext.getOrNull() == null) startKoin { modules(modules) } else loadKoinModules(modules)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private inline fun <reified T : Any> viewModel(): T = GlobalContext.get().get(T::class)

    /** Observes until the request leaves LOADING, running the main looper meanwhile. */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        val deadline = System.currentTimeMillis() + 15_000
        while ((last == null || last!!.status == Status.LOADING) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return last!!
    }

    private fun logIn(email: String, password: String): Resource<com.garreno.persistence.model.User> {
        val login = viewModel<LoginViewModel>()
        login._loginResponse.value = LoginRequest(email, password)
        return login.loginResponse.await()
    }

    @Test
    fun registeredAccountLogsIn() {
        val register = viewModel<RegisterViewModel>()
        register.registerSource.value = RegisterRequest(name = "Elisa", email = "elisa@example.com", password = "elisa123", terms_check_accepted = true)
        assertEquals(Status.SUCCESS, register.registerResponse.await().status)
        assertEquals("Elisa", logIn("elisa@example.com", "elisa123").data!!.name)
    }

    @Test
    fun recoveryOfAKnownEmailReturnsItsAccount() {
        val recovery = viewModel<PasswordRecoveryViewModel>()
        recovery.recoveryRequest.value = RecoveryPasswordRequest("bruno@example.com")
        val result = recovery.resetResponse.await()
        assertEquals(200, result.extras["status_code_key"])
        assertEquals("bruno@example.com", result.data!!.appuser!!.email)
    }

    @Test
    fun termsDocumentLoadsAndAcceptanceIsSent() {
        session.saveUser(logIn("diego@example.com", "diego123").data)
        val terms = viewModel<TermsViewModel>()
        terms.acceptTerms(ApplicationProvider.getApplicationContext<android.app.Application>().getString(com.garreno.app.R.string.api_base_url) + "terms")
        assertTrue(terms.responseTerms.await().data!!.string().contains("Terms of use"))
        terms.accept()
        assertEquals(Status.SUCCESS, terms.responseAccept.await().status)
    }
}
