package com.garreno.app.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.session.SessionManager2
import com.garreno.app.await
import com.garreno.app.repository.UserRepository
import com.garreno.app.R
import com.garreno.app.databinding.LoginFragmentBinding
import com.garreno.app.databinding.RegisterFragmentBinding
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.User
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.ModuleUnavailableException
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration

/**
 * The main shell and sign-in from the start: MainActivity against the back-end stand-in,
 * used through its views as a new user does.
 */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @Before
    fun backEnd() {
        BackendStub.start()
        BackendStub.reset()
        com.garreno.app.forgetShownSnackbars()
    }

    private fun start(user: User? = null, intent: Intent? = null): MainActivity {
        user?.let { GlobalContext.get().get<SessionManager2>().saveUser(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    /** Lets the stand-in answer and delayed hand-overs run. */
    private fun settle(millis: Long = 2_500) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun MainActivity.activityNav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController

    private fun MainActivity.shell(): MainFragment =
        supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment

    /** The first shown view whose text is [text]. */
    private fun View.withText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText also finds longer texts holding it ("Continue watching" for "Watch").
        return found.first { it.isShown && (it as? android.widget.TextView)?.text?.toString() == text }
    }

    /** The screen shown by the sign-in entry's own navigation host. */
    private fun MainActivity.authScreen(): androidx.fragment.app.Fragment {
        val entry = supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment as AuthFragment
        val host = entry.childFragmentManager.findFragmentById(R.id.auth_nav_host) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** A guest taps a members' tab (unless the sign-in is already open) and logs in on the sign-in entry. */
    private fun MainActivity.logIn(email: String, password: String, fromTab: Boolean = true) {
        if (fromTab) shell().mainBinding.bottomNavigationView.selectedItemId = R.id.notificationFragment
        settle(500)
        val login = LoginFragmentBinding.bind(authScreen().requireView())
        assertTrue(login.loginScroll.isShown)
        login.emailEdt.setText(email)
        login.password.setText(password)
        login.loginButton.performClick()
        settle()
    }

    private val bruno = User(id = 2, name = "Bruno Lima", email = "bruno@example.com", api_token = "bruno-token-77aa")

    @Test
    fun theHomeAvatarOpensTheProfile() {
        val activity = start(bruno)
        val shell = activity.shell()
        assertEquals(R.id.homeFragment, shell.mainNavController.currentDestination?.id)

        shell.requireView().findViewById<View>(R.id.button_avatar)!!.performClick()
        settle(500)

        assertEquals(R.id.accountFragment, shell.mainNavController.currentDestination?.id)
    }

    @Test
    fun linksOfTheAppsSchemeOpenInsideTheApp() {
        // The home banner's "Watch" (INTERNAL_URL garreno://product/2) opens the course in the shell.
        val activity = start(bruno)
        val shell = activity.shell()
        // The app's own links are known by the configs' scheme, which MainActivity asks for at start.
        val session = GlobalContext.get().get<SessionManager2>()
        repeat(50) { if (session.getConfigs() == null) settle(100) }
        assertEquals("garreno", session.getConfigs()?.urlscheme)
        // The carousel turns every 6 s; its first banner comes round again.
        repeat(100) { if (runCatching { shell.requireView().withText("Watch") }.isFailure) settle(100) }
        shell.requireView().withText("Watch").performClick()
        settle(500)
        assertEquals(R.id.productDetailFragment, shell.mainNavController.currentDestination?.id)

        // The side menu's "Help center" (open_external false) opens in the app's web view.
        activity.shell().mainNavController.popBackStack()
        settle(500)
        shell.requireView().findViewById<View>(R.id.button_menu)!!.performClick()
        settle(500)
        assertEquals(R.id.homeMenuFragment, shell.mainNavController.currentDestination?.id)
        val menu = shell.currentFragment.requireView().findViewById<RecyclerView>(R.id.list)!!
        menu.measure(0, 0); menu.layout(0, 0, 1080, 1920)
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(500)
        assertEquals(R.id.webviewFragment, activity.activityNav().currentDestination?.id)
        // Back leaves the page for the shell.
        activity.onBackPressedDispatcher.onBackPressed()
        settle(500)
        assertEquals(R.id.bottomNavigationViewFragment, activity.activityNav().currentDestination?.id)
    }

    @Test
    fun aLinkFromOutsideOpensItsCourse() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("garreno://product/2"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val handlers = org.robolectric.RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(link, 0)
        assertEquals(MainActivity::class.java.name, handlers.single().activityInfo.name)

        // A returning user: the configs of an earlier start, which tell the app's own scheme, are kept.
        GlobalContext.get().get<SessionManager2>().saveConfigs(GlobalContext.get().get<UserRepository>().getConfigs().await().data)
        val activity = start(bruno, link)
        assertEquals(R.id.productDetailFragment, activity.shell().mainNavController.currentDestination?.id)
    }

    @Test
    fun aPayingUserSignsInAndStaysOnTheHome() {
        val activity = start()
        activity.logIn("ana@example.com", "ana12345")
        assertEquals(R.id.bottomNavigationViewFragment, activity.activityNav().currentDestination?.id)
        // HomeActionTask 1 runs 4 s after the home resumes for a paying user.
        settle(5_000)
        assertEquals(R.id.bottomNavigationViewFragment, activity.activityNav().currentDestination?.id)
        assertEquals(R.id.homeFragment, activity.shell().mainNavController.currentDestination?.id)
    }

    @Test
    fun systemBackReturnsWithinTheTabsAndTheSignIn() {
        val activity = start()
        val shell = activity.shell()
        shell.requireView().findViewById<View>(R.id.button_search)!!.performClick()
        settle(500)
        assertEquals(R.id.searchFragment, shell.mainNavController.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        settle(500)
        assertEquals(R.id.homeFragment, shell.mainNavController.currentDestination?.id)
        assertFalse(activity.isFinishing)

        // The sign-in entry: back on password recovery returns to the log-in form.
        shell.mainBinding.bottomNavigationView.selectedItemId = R.id.notificationFragment
        settle(500)
        activity.authScreen().requireView().findViewById<View>(R.id.forgot_password)!!.performClick()
        settle(500)
        val auth = findNavController(activity.authScreen())
        assertEquals(R.id.passwordRecoveryEmailFragment, auth.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        settle(500)
        assertEquals(R.id.loginFragment, auth.currentDestination?.id)
        assertEquals(R.id.authFragment, activity.activityNav().currentDestination?.id)
    }

    @Test
    fun theBarIsInPlaceAfterTheSignInCloses() {
        val activity = start()
        activity.shell().mainBinding.bottomNavigationView.selectedItemId = R.id.communityFragment
        settle(500)
        activity.onBackPressedDispatcher.onBackPressed()
        settle(1_000)
        val bar = activity.shell().mainBinding.bottomNavigationView
        val at = IntArray(2).also(bar::getLocationInWindow)
        assertEquals(0f, bar.translationY)
        assertTrue(at[1] + bar.height <= activity.window.decorView.height)
    }

    @Test
    fun theDownloadsTabOpensTheDownloads() {
        val shell = start(bruno).shell()
        shell.mainBinding.bottomNavigationView.selectedItemId = R.id.archiveFragment
        settle(500)
        assertEquals(R.id.archiveFragment, shell.mainNavController.currentDestination?.id)
        assertEquals(com.garreno.app.ui.main.downloads.DownloadsFragment::class.java, shell.currentFragment.javaClass)
    }

    @Test
    fun aUserWhoHasNotAcceptedTheTermsIsShownThem() {
        val activity = start()
        activity.logIn("diego@example.com", "diego123")
        assertEquals(R.id.termsFragment, activity.activityNav().currentDestination?.id)
    }

    /** A guest opens the sign-up form from the sign-in entry and sends it for [email]. */
    private fun MainActivity.signUp(email: String) {
        shell().mainBinding.bottomNavigationView.selectedItemId = R.id.notificationFragment
        settle(500)
        LoginFragmentBinding.bind(authScreen().requireView()).registerBtn.performClick()
        settle(500)
        val register = RegisterFragmentBinding.bind(authScreen().requireView())
        register.nameEdt.setText("Elisa")
        register.emailEdt.setText(email)
        register.passwordEdt.setText("elisa123")
        register.termsCheckbox.isChecked = true
        register.registerBtn.performClick()
    }

    @Test
    fun aCreatedAccountIsLoggedIn() {
        val activity = start()
        activity.signUp("elisa@example.com")
        settle()

        assertEquals("elisa@example.com", GlobalContext.get().get<SessionManager2>().getLoggedUser()?.email)
        assertEquals(R.id.bottomNavigationViewFragment, activity.activityNav().currentDestination?.id)
    }

    @Test
    fun aRefusedSignUpShowsTheServersMessage() {
        val activity = start()
        activity.signUp("ana@example.com")
        // The stand-in refuses the e-mail; its message shows while the snackbar is up.
        val shown = { runCatching { activity.window.decorView.withText("This e-mail is already registered") }.isSuccess }
        repeat(30) { if (!shown()) settle(100) }
        assertTrue(shown())
        assertEquals(R.id.authFragment, activity.activityNav().currentDestination?.id)
    }

    @Test
    fun aSecondActivityStartsWhileTheFirstIsAlive() {
        val first = start(bruno)
        val second = start()
        assertEquals(R.id.homeFragment, second.shell().mainNavController.currentDestination?.id)
        assertFalse(first.isDestroyed)
    }

    @Test
    fun theCastFrameworkGetsPastTheManifestToTheHostsMissingCastModule() {
        val activity = start()
        // With Play services' version in the manifest, CastContext goes on to load its module,
        // which Robolectric's host does not have (a device with Play services has it).
        val failure = runCatching { CastContext.getSharedInstance(activity) }.exceptionOrNull()
        assertTrue(failure.toString(), failure?.cause is ModuleUnavailableException)
    }

    @Test
    fun aGuestsCommentPushOpensTheSignIn() {
        // The shell's view goes at once, while its bar slides away; the slide must not reach for it.
        val push = Intent().putExtra("screen", "comment").putExtra("id", "2").putExtra("comment_id", "7")
        val activity = start(intent = push)
        assertEquals(R.id.authFragment, activity.activityNav().currentDestination?.id)
        // Its form is shown and takes a log-in, which goes back to the shell.
        activity.logIn("ana@example.com", "ana12345", fromTab = false)
        assertEquals("ana@example.com", GlobalContext.get().get<SessionManager2>().getLoggedUser()?.email)
        assertEquals(R.id.bottomNavigationViewFragment, activity.activityNav().currentDestination?.id)
    }

    @Test
    fun aGuestsLessonPushOpensTheSignIn() {
        // The lesson comes back from GetLessonFragment with its REGISTER action.
        val push = Intent().putExtra("screen", "lesson").putExtra("id", "103")
        val activity = start(intent = push)
        assertEquals(R.id.authFragment, activity.activityNav().currentDestination?.id)
    }

    @Test
    fun aCommentPushWithALinkOpensThePostOnce() {
        // The configs tell the app's scheme, so the push's launch URL would be routed too.
        GlobalContext.get().get<SessionManager2>().saveConfigs(GlobalContext.get().get<UserRepository>().getConfigs().await().data)
        val push = Intent(Intent.ACTION_VIEW, Uri.parse("garreno://timeline/2"))
            .putExtra("screen", "comment").putExtra("id", "2").putExtra("comment_id", "7")
        val activity = start(bruno, push)
        assertEquals(R.id.postDetailFragment, activity.shell().mainNavController.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        settle(500)
        assertEquals(R.id.bottomNavigationViewFragment, activity.activityNav().currentDestination?.id)
        assertEquals(R.id.communityFragment, activity.shell().mainNavController.currentDestination?.id)
    }
}
