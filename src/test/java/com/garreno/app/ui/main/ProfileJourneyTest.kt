package com.garreno.app.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The profile and its screens (issue 10) from the start: MainActivity signed in against the
 * back-end stand-in, the profile opened from the home's avatar, used through its views.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJourneyTest {
    private val ana = User(id = 1, name = "Ana Souza", email = "ana@example.com", api_token = "ana-token-1f6c")
    private val bruno = User(id = 2, name = "Bruno Lima", email = "bruno@example.com", api_token = "bruno-token-77aa")

    private lateinit var activity: MainActivity

    @Before
    fun backEnd() {
        BackendStub.start()
        BackendStub.reset()
    }

    private fun start(user: User) {
        GlobalContext.get().get<SessionManager2>().saveUser(user)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    /** Lets the stand-in answer and delayed hand-overs run. */
    private fun settle(millis: Long = 1_500) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun shell(): MainFragment =
        activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment

    /** The screen on top of the tabs' host. */
    private fun screen(): Fragment =
        shell().mainNavHostFragment.childFragmentManager.primaryNavigationFragment!!

    private fun destination(): Int? = shell().mainNavController.currentDestination?.id

    private fun shownTexts(view: View = activity.window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tap(view: View) {
        view.performClick()
        settle()
    }

    /** The home's avatar opens the profile. */
    private fun openProfile(): ProfileFragment {
        tap(shell().requireView().findViewById<View>(R.id.button_avatar)!!)
        assertEquals(R.id.accountFragment, destination())
        return screen() as ProfileFragment
    }

    @Test
    fun settingsRowsOpenTheConfiguredPages() {
        start(ana)
        tap(openProfile().profileBinding.negativeButton)
        assertEquals(R.id.settingsFragment, destination())
        val settings = screen().requireView()
        val shadow = shadowOf(activity)

        // The configs' support button is a row above the others, and opens its page.
        val help = settings.findViewById<TextView>(R.id.caption_text)!!
        assertEquals("Help center", help.text.toString())
        tap(settings.findViewById<View>(R.id.content_layout)!!)
        assertEquals("http://localhost:8080/files/pages/faq.html", shadow.nextStartedActivity?.data?.toString())

        // The privacy and terms rows open the configs' pages.
        tap(settings.findViewById<View>(R.id.engineering_section)!!)
        assertEquals("http://localhost:8080/files/pages/privacy.html", shadow.nextStartedActivity?.data?.toString())
        tap(settings.findViewById<View>(R.id.privacy_policy_section)!!)
        assertEquals("http://localhost:8080/files/pages/terms.html", shadow.nextStartedActivity?.data?.toString())
    }
}
