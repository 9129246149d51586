/*
 * Opens each sign-in screen of the app's navigation graph inside AuthHostActivity, with
 * MyApplication's Koin and BackendStub, and uses it through its view bindings. AuthHostActivity
 * makes the chosen destination the graph's start and records the AuthHost callbacks in flags the
 * tests read. Requests are answered on other threads, so tests poll with waitFor, which idles the
 * main looper until a condition holds or 15 s pass. screen and authScreen find the current
 * fragment through primary navigation fragments, one level deeper inside AuthFragment's
 * auth_nav_host. signedIn logs in through UserRepository for screens that need a user.
 */
package com.garreno.app.ui.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.databinding.AppdisabledFragmentBinding
import com.garreno.app.databinding.EmailConfirmationFragmentBinding
import com.garreno.app.databinding.FragmentPasswordRecoveryInfosBinding
import com.garreno.app.databinding.LoginFragmentBinding
import com.garreno.app.databinding.PasswordRecoveryEmailFragmentBinding
import com.garreno.app.databinding.RegisterFragmentBinding
import com.garreno.app.databinding.TermsFragmentBinding
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationViewModel
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.io.File
import java.util.Base64

/** Hosts the app's navigation graph from a given destination, as MainActivity would (an AuthHost). */
class AuthHostActivity : AppCompatActivity(), AuthHost {
    /**
     * Set by onTermsAccepted and read by the terms test through waitFor.
     */
    var termsAccepted = false
    /**
     * Set by onLoggedIn; the log-in test asserts it once the session holds the user.
     */
    var loggedIn = false

    fun open(destination: Int, args: Bundle = Bundle()) {
        // A fresh view id gives the fragment transaction a container to add the host to.
        val container = android.widget.FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        val host = NavHostFragment()
        // commitNow makes navController usable on the next lines. setPrimaryNavigationFragment
        // lets screen find this host as the activity's primary navigation fragment.
        supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        // Replacing the start destination opens the requested screen directly, and setGraph passes
        // args to it as its arguments.
        graph.setStartDestination(destination)
        host.navController.setGraph(graph, args)
    }

    /**
     * Does nothing; no test reads it.
     */
    override fun onAuthScreenShown() {}

    override fun onLoggedIn() {
        loggedIn = true
    }

    override fun onTermsAccepted() {
        termsAccepted = true
    }
}

/**
 * The sign-in screens in the app's graph with MyApplication's Koin, against the back-end stand-in:
 * log in, register, password recovery, terms, e-mail confirmation, app disabled.
 */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    /**
     * Base64 text that the avatar test decodes into the image file it returns to the register
     * screen.
     */
    private companion object {
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }

    private lateinit var session: SessionManager2
    private lateinit var activity: AuthHostActivity

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        com.garreno.app.forgetShownSnackbars()
        session = GlobalContext.get().get()
        // setup brings the activity to resumed with no content. Each test then calls open with its
        // own destination, after signedIn where a user is needed.
        activity = Robolectric.buildActivity(AuthHostActivity::class.java).setup().get()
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

    /** The screen shown by the activity's navigation host. */
    private fun screen(): Fragment {
        // Idles first, so pending navigation finishes before the current fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
    }

    /** The fragment shown by the sign-in entry's own navigation host. */
    private fun authScreen(): Fragment {
        // The cast throws unless the current screen is AuthFragment.
        val host = (screen() as AuthFragment).childFragmentManager.findFragmentById(R.id.auth_nav_host) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Collects the text of every TextView in the tree depth-first, EditTexts included, so a
     * message can be found anywhere in the window.
     */
    private fun shownTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the binding so a test can check the form afterwards, for example that loading is
     * GONE after an error.
     */
    private fun logIn(email: String, password: String): LoginFragmentBinding {
        val binding = LoginFragmentBinding.bind(authScreen().requireView())
        binding.emailEdt.setText(email)
        binding.password.setText(password)
        binding.loginButton.performClick()
        return binding
    }

    /** Signs in through the app's UserRepository, for the screens opened after a log-in. */
    private fun signedIn(email: String, password: String): User {
        var user: User? = null
        // Each emission overwrites user with its data, and waitFor runs the looper until one of
        // them carries a user.
        GlobalContext.get().get<UserRepository>().login(LoginRequest(email, password)).observeForever { user = it.data }
        waitFor { user != null }
        // The user is saved in the session so the screen opened next sees a signed-in user.
        session.saveUser(user)
        return user!!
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
        assertNull(session.getLoggedUser())
    }

    @Test
    fun aNewAccountWithAnAvatarRegistersAndThenLogsIn() {
        activity.open(R.id.authFragment)
        LoginFragmentBinding.bind(authScreen().requireView()).registerBtn.performClick()
        val screen = authScreen() as RegisterFragment
        val register = RegisterFragmentBinding.bind(screen.requireView())
        // The image-source sheet (pending) answers "gallery", the gallery a PNG
        screen.parentFragmentManager.setFragmentResult("request_key_bottom_dialog", bundleOf("BottomSheetDialogOption" to screen.cameraOptions[0]))
        shadowOf(Looper.getMainLooper()).idle()
        val png = File(activity.cacheDir, "avatar.png").apply { writeBytes(Base64.getDecoder().decode(PNG)) }
        // Answers the activity-for-result that the screen started after the gallery choice, with
        // RESULT_OK and the PNG file's URI. uploadedFileName is set once the screen has uploaded
        // that file.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        waitFor { screen.uploadedFileName != null }
        register.nameEdt.setText("Elisa")
        register.emailEdt.setText("elisa@example.com")
        register.passwordEdt.setText("elisa123")
        register.termsCheckbox.isChecked = true
        register.registerBtn.performClick()
        // Waits until the register response carries data before checking that the progress layout
        // is hidden.
        waitFor { screen.viewModel.registerResponse.value?.data != null }
        assertEquals(View.GONE, register.progressLayout.visibility)

        // Returns to the log-in form within the auth host, where the new account's credentials are
        // entered.
        NavHostFragment.findNavController(screen).popBackStack()
        logIn("elisa@example.com", "elisa123")
        waitFor { session.getLoggedUser() != null }
        assertEquals("Elisa", session.getLoggedUser()!!.name)
        // The server keeps the uploaded avatar as its file's URL.
        assertEquals("http://localhost:8080/files/" + screen.uploadedFileName, session.getLoggedUser()!!.image)
    }

    @Test
    fun passwordRecoveryAsksForAValidEmail() {
        activity.open(R.id.authFragment)
        LoginFragmentBinding.bind(authScreen().requireView()).forgotPassword.performClick()
        val email = PasswordRecoveryEmailFragmentBinding.bind(authScreen().requireView())
        email.submitButton.performClick()
        // An empty e-mail is refused on the screen itself: the layout shows invalid_email without
        // any waitFor.
        assertEquals(activity.getString(R.string.invalid_email), email.emailLayout.error)
    }

    @Test
    fun passwordRecoveryOfAKnownEmailSendsTheLink() {
        activity.open(R.id.authFragment)
        LoginFragmentBinding.bind(authScreen().requireView()).forgotPassword.performClick()
        val email = PasswordRecoveryEmailFragmentBinding.bind(authScreen().requireView())
        email.emailEdt.setText("ana@example.com")
        email.submitButton.performClick()
        // The infos screen is bound right after submit, so the move from the e-mail form has
        // already happened. After helpButton, the test waits for errorContainer to show and then
        // reads the sent-mail title and the e-mail in the message.
        val infos = FragmentPasswordRecoveryInfosBinding.bind(authScreen().requireView())
        infos.helpButton.performClick()
        waitFor { infos.errorContainer.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.recovery_email_sent_title), infos.title.text.toString())
        assertTrue(infos.message.text.toString().contains("ana@example.com"))
    }

    @Test
    fun acceptingTheTermsIsStoredForTheUser() {
        signedIn("diego@example.com", "diego123")
        // The terms URL is api_base_url followed by terms, so the text the screen shows comes from
        // BackendStub.
        session.saveConfigs(Configs(terms = activity.getString(R.string.api_base_url) + "terms"))
        activity.open(R.id.termsFragment)
        val terms = TermsFragmentBinding.bind(screen().requireView())
        waitFor { terms.textView.text.contains("Terms of use") }
        // Clicking imageView accepts the terms. The test waits for onTermsAccepted, then finds
        // terms_accepted true on the session's user.
        terms.imageView.performClick()
        waitFor { activity.termsAccepted }
        assertEquals(true, session.getLoggedUser()!!.terms_accepted)
    }

    @Test
    fun emailConfirmationResendsTheMailWhenOpened() {
        signedIn("diego@example.com", "diego123")
        activity.open(R.id.emailConfirmationFragment)
        val shown = screen()
        // Created with the shown fragment as owner, so it comes from that fragment's
        // ViewModelStore. The resend is expected to succeed soon after the screen opens.
        val viewModel = ViewModelProvider(shown)[EmailConfirmationViewModel::class.java]
        waitFor { viewModel.responseResendEmail.value?.status == Status.SUCCESS }
        assertTrue(EmailConfirmationFragmentBinding.bind(shown.requireView()).message.text.contains("diego@example.com"))
    }

    @Test
    fun appDisabledScreenShowsItsMessage() {
        // disabled_msg_arg goes in as the start destination's argument and appears unchanged in
        // textView.
        activity.open(R.id.action_admin_disabled, bundleOf("disabled_msg_arg" to "Back soon"))
        assertEquals("Back soon", AppdisabledFragmentBinding.bind(screen().requireView()).textView.text.toString())
    }
}
