package com.garreno.app.ui

import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.User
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

    private fun start(user: User? = null): MainActivity {
        user?.let { GlobalContext.get().get<SessionManager2>().saveUser(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
}
