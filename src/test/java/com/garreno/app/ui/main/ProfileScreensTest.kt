package com.garreno.app.ui.main

import com.garreno.app.await
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.home.HomeFragment
import L6.HomeMenuArgs
import com.garreno.persistence.model.LoginRequest
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Hosts the bottom tabs' graph (main_nav_graph) from a given destination, as MainFragment does. */
class TabsHostActivity : AppCompatActivity() {
    lateinit var host: NavHostFragment

    fun open(destination: Int, args: Bundle? = null) {
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
        graph.setStartDestination(destination)
        host.navController.setGraph(graph, args)
    }
}

/**
 * The home's side menu and the profile screens (favorites, certificates, subscriptions) in the app's graph with their real
 * view models (the app's Koin modules), signed in against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    private lateinit var activity: TabsHostActivity

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        activity = Robolectric.buildActivity(TabsHostActivity::class.java).setup().get()
    }

    private fun signIn(email: String, password: String) {
        val koin = GlobalContext.get()
        val login = koin.get<UserRepository>().login(LoginRequest(email, password)).await()
        koin.get<SessionManager2>().saveUser(login.data)
    }

    /** Runs the main looper until [done] holds (requests go to the stand-in on other threads). */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun shownTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens [destination] and waits until the screen shows every one of [texts]. */
    private fun assertScreenShows(destination: Int, vararg texts: String) {
        activity.open(destination)
        waitFor { shownTexts(activity.window.decorView).containsAll(texts.toList()) }
        val shown = shownTexts(activity.window.decorView)
        assertTrue("shown: $shown", shown.containsAll(texts.toList()))
    }

    @Test
    fun favoritesListTheLessonsTheUserFavorited() {
        signIn("ana@example.com", "ana12345")
        assertScreenShows(R.id.favoriteFragment, "The rule of thirds", "Knife skills")
    }

    @Test
    fun certificatesListTheCoursesTheUserCompleted() {
        signIn("ana@example.com", "ana12345")
        assertScreenShows(R.id.certificatesFragment, "Home Cooking Essentials")
    }

    @Test
    fun mySubscriptionsListTheUsersSubscription() {
        signIn("bruno@example.com", "bruno123")
        assertScreenShows(R.id.mySubscriptionsFragment, "Finance Club monthly")
    }

    @Test
    fun theHomesMenuDirectionOpensTheSideMenuWithTheHomesEntries() {
        activity.open(R.id.homeFragment)
        waitFor { activity.findViewById<View>(R.id.button_menu) != null }
        // The menu button's own click (HomeClickListener 7) also sets MaterialSharedAxis exit
        // transitions, which fail under this build's androidx.transition/core pair
        // (ViewCompat.addOverlayView missing): the test navigates with the click's direction.
        val home = activity.host.childFragmentManager.primaryNavigationFragment as HomeFragment
        activity.host.navController.navigate(HomeMenuArgs(home.viewModel.home?.menu))
        waitFor { shownTexts(activity.window.decorView).containsAll(listOf("Help center", "Our website")) }
        val shown = shownTexts(activity.window.decorView)
        assertTrue("shown: $shown", shown.containsAll(listOf("Help center", "Our website")))
    }
}
