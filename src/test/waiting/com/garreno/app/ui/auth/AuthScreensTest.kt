// Waits outside the test sources (src/test/java) with the sign-in screens, which wait in pending/ for
// BaseFragment: move it to src/test/java/com/garreno/app/ui/auth/ when they come back. It passed
// (6 of 6) against a local BaseFragment with the API of pending/com/garreno/app/base/BaseFragment.kt
// (protected _binding, navController, navigateIfDestinationExists, setupToolbar; castState).
package com.garreno.app.ui.auth

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.api.ApiServices
import com.garreno.app.databinding.FragmentPasswordRecoveryInfosBinding
import com.garreno.app.databinding.LoginFragmentBinding
import com.garreno.app.databinding.PasswordRecoveryEmailFragmentBinding
import com.garreno.app.databinding.RegisterFragmentBinding
import com.garreno.app.databinding.TermsFragmentBinding
import com.garreno.app.di.EmailConfirmationViewModelDefinition
import com.garreno.app.di.LoginViewModelDefinition
import com.garreno.app.di.PasswordRecoveryViewModelDefinition
import com.garreno.app.di.RegisterViewModelDefinition
import com.garreno.app.di.TermsViewModelDefinition
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Hosts the app's navigation graph from a given destination, as MainActivity would (an AuthHost). */
class AuthHostActivity : AppCompatActivity(), AuthHost {
    var termsAccepted = false
    var loggedIn = false

    fun open(destination: Int) {
        val container = android.widget.FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(destination)
        host.navController.setGraph(graph, Bundle())
    }

    override fun onAuthScreenShown() {}

    override fun onLoggedIn() {
        loggedIn = true
    }

    override fun onTermsAccepted() {
        termsAccepted = true
    }
}

/**
 * The sign-in screens in the app's graph against the back-end stand-in: log in, register, password
 * recovery, terms.
 */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    private lateinit var session: SessionManager2
    private lateinit var activity: AuthHostActivity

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
            viewModel { LoginViewModelDefinition().invoke(this, it) }
            viewModel { RegisterViewModelDefinition().invoke(this, it) }
            viewModel { PasswordRecoveryViewModelDefinition.invoke(this, it) }
            viewModel { TermsViewModelDefinition.invoke(this, it) }
            viewModel { EmailConfirmationViewModelDefinition.invoke(this, it) }
        }
        if (GlobalContext.getOrNull() == null) startKoin { modules(modules) } else loadKoinModules(modules)
        activity = Robolectric.buildActivity(AuthHostActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Runs the main looper until [done] holds (requests go to the stand-in on other threads). */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("condition not reached", done())
    }

    /** The fragment shown by the sign-in entry's own navigation host. */
    private fun authScreen(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.supportFragmentManager.primaryNavigationFragment!!
        val auth = root.childFragmentManager.primaryNavigationFragment as AuthFragment
        val host = auth.childFragmentManager.findFragmentById(R.id.auth_nav_host) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun shownTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun logIn(email: String, password: String): LoginFragmentBinding {
        val binding = LoginFragmentBinding.bind(authScreen().requireView())
        binding.emailEdt.setText(email)
        binding.password.setText(password)
        binding.loginButton.performClick()
        return binding
    }

    @Test
    fun logInWithGoodCredentialsKeepsTheUserInTheSession() {
        activity.open(R.id.authFragment)
        logIn("ana@example.com", "ana12345")
        waitFor { session.getLoggedUser() != null }
        assertEquals("ana@example.com", session.getLoggedUser()!!.email)
        assertTrue(activity.loggedIn)
    }

    @Test
    fun logInWithAWrongPasswordShowsTheServerError() {
        activity.open(R.id.authFragment)
        val binding = logIn("ana@example.com", "wrong-password")
        waitFor { "Incorrect e-mail or password" in shownTexts(activity.window.decorView) }
        assertEquals(View.GONE, binding.loading.visibility)
        assertEquals(null, session.getLoggedUser())
    }

    @Test
    fun aNewAccountRegistersAndThenLogsIn() {
        activity.open(R.id.authFragment)
        LoginFragmentBinding.bind(authScreen().requireView()).registerBtn.performClick()
        val register = RegisterFragmentBinding.bind(authScreen().requireView())
        register.nameEdt.setText("Elisa")
        register.emailEdt.setText("elisa@example.com")
        register.passwordEdt.setText("elisa123")
        register.termsCheckbox.isChecked = true
        register.registerBtn.performClick()
        waitFor { (authScreen() as com.garreno.app.ui.auth.register.RegisterFragment).viewModel.registerResponse.value?.data != null }
        assertEquals(View.GONE, register.progressLayout.visibility)

        NavHostFragment.findNavController(authScreen()).popBackStack()
        logIn("elisa@example.com", "elisa123")
        waitFor { session.getLoggedUser() != null }
        assertEquals("Elisa", session.getLoggedUser()!!.name)
    }

    @Test
    fun passwordRecoveryAsksForAValidEmail() {
        activity.open(R.id.authFragment)
        LoginFragmentBinding.bind(authScreen().requireView()).forgotPassword.performClick()
        val email = PasswordRecoveryEmailFragmentBinding.bind(authScreen().requireView())
        email.submitButton.performClick()
        assertEquals(activity.getString(R.string.invalid_email), email.emailLayout.error)
    }

    @Test
    fun passwordRecoveryOfAKnownEmailSendsTheLink() {
        activity.open(R.id.authFragment)
        LoginFragmentBinding.bind(authScreen().requireView()).forgotPassword.performClick()
        val email = PasswordRecoveryEmailFragmentBinding.bind(authScreen().requireView())
        email.emailEdt.setText("ana@example.com")
        email.submitButton.performClick()
        val infos = FragmentPasswordRecoveryInfosBinding.bind(authScreen().requireView())
        infos.helpButton.performClick()
        waitFor { infos.errorContainer.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.recovery_email_sent_title), infos.title.text.toString())
        assertTrue(infos.message.text.toString().contains("ana@example.com"))
    }

    @Test
    fun acceptingTheTermsIsStoredForTheUser() {
        val diego = UserRepository(ApiServices.api(activity, session), PreferenceStore(activity))
        var user: User? = null
        diego.login(LoginRequest("diego@example.com", "diego123")).observeForever { user = it.data }
        waitFor { user != null }
        session.saveUser(user)
        session.saveConfigs(Configs(terms = activity.getString(R.string.api_base_url) + "terms"))
        activity.open(R.id.termsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        val terms = TermsFragmentBinding.bind(screen.requireView())
        waitFor { terms.textView.text.contains("Terms of use") }
        terms.imageView.performClick()
        waitFor { activity.termsAccepted }
        assertNotNull(session.getLoggedUser())
        assertEquals(true, session.getLoggedUser()!!.terms_accepted)
    }

}
