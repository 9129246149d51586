/*
 * Starts MainActivity under Robolectric against BackendStub and checks two navigation controllers.
 * The activity's own controller sits at bottomNavigationViewFragment while the shell is shown, and
 * the MainFragment shell's mainNavController switches tabs. A guest choosing the notification tab
 * is sent to authFragment on the activity's controller. A user saved in SessionManager2 before
 * start stays in the shell, switches tabs, and follows a posted NotificationDirection to the
 * product detail. settle runs after each action so that posted and delayed work happens before the
 * checks.
 */
package com.garreno.app.ui

import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.NotificationDirection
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
 * Jobs 1 and 9 from the start: MyApplication and MainActivity against the back-end stand-in,
 * the splash handing over to the main shell, and the shell's bottom navigation.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Before
    fun backEnd() {
        BackendStub.start()
        BackendStub.reset()
    }

    /**
     * setup takes the activity through create, start and resume; settle then lets the first
     * requests and the splash's delayed hand-over complete.
     */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        return activity
    }

    /** Lets the stand-in answer and the splash's delayed hand-over run. */
    private fun settle(millis: Long = 2_500) {
        // Each pass moves the paused main looper 100 ms and sleeps 20 ms of real time for work on
        // other threads. With the default 2,500 ms at most 125 passes run, so the looper can
        // advance up to about 12.5 s.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun MainActivity.activityNav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController

    /**
     * Casts the activity host's primary child to MainFragment, so this only works while
     * bottomNavigationViewFragment is the current destination.
     */
    private fun MainActivity.shell(): MainFragment =
        supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment

    @Test
    fun aSignedOutStartShowsTheGuestHomeAndATabForMembersLeadsToTheAuthEntry() {
        val activity = start()
        assertEquals(R.id.bottomNavigationViewFragment, activity.activityNav().currentDestination?.id)
        val shell = activity.shell()
        assertEquals(R.id.homeFragment, shell.mainNavController.currentDestination?.id)

        // The guest picks a members' tab, and the check below finds the activity's controller at
        // authFragment instead of the shell on that tab.
        shell.mainBinding.bottomNavigationView.selectedItemId = R.id.notificationFragment
        settle(500)

        assertEquals(R.id.authFragment, activity.activityNav().currentDestination?.id)
    }

    @Test
    fun aSignedInStartReachesTheShellAndTheBottomNavigationSwitchesTabs() {
        // Saving the user in Koin's SessionManager2 before start makes the activity start signed
        // in.
        GlobalContext.get().get<SessionManager2>()
            .saveUser(User(id = 1, name = "Ana Souza", email = "ana@example.com", api_token = "ana-token-1f6c"))
        val activity = start()
        val shell = activity.shell()
        assertEquals(R.id.homeFragment, shell.mainNavController.currentDestination?.id)

        shell.mainBinding.bottomNavigationView.selectedItemId = R.id.notificationFragment
        settle(500)
        assertEquals(R.id.notificationFragment, shell.mainNavController.currentDestination?.id)

        shell.mainBinding.bottomNavigationView.selectedItemId = R.id.homeFragment
        settle(500)
        assertEquals(R.id.homeFragment, shell.mainNavController.currentDestination?.id)
        // The tab switches stay inside the shell; the activity's controller never leaves
        // bottomNavigationViewFragment.
        assertEquals(R.id.bottomNavigationViewFragment, activity.activityNav().currentDestination?.id)

        // A tapped push for a product opens it in the shell.
        activity.notificationDirection.postValue(NotificationDirection("product", 1))
        settle(500)
        assertEquals(R.id.productDetailFragment, shell.mainNavController.currentDestination?.id)
    }
}
