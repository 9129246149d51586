package com.garreno.app.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.User
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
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
 * The main shell and sign-in (issue 8) from the start: MainActivity against the back-end stand-in,
 * used through its views as a new user does.
 */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @Before
    fun backEnd() {
        BackendStub.start()
        BackendStub.reset()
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
        return found.first { it.isShown }
    }

    private val ana = User(id = 1, name = "Ana Souza", email = "ana@example.com", api_token = "ana-token-1f6c")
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
    }

    @Test
    fun aLinkFromOutsideOpensItsCourse() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("garreno://product/2"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val handlers = org.robolectric.RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(link, 0)
        assertEquals(MainActivity::class.java.name, handlers.single().activityInfo.name)

        val activity = start(bruno, link)
        assertEquals(R.id.productDetailFragment, activity.shell().mainNavController.currentDestination?.id)
    }
}
