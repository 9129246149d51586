package com.garreno.app.ui.lesson

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status`
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.persistence.model.LoginRequest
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

/** Hosts the app's activity graph (nav_graph) from one destination, as MainActivity's host does. */
class LessonHostActivity : AppCompatActivity() {
    lateinit var host: NavHostFragment

    fun open(destination: Int, args: Bundle) {
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(destination)
        host.navController.setGraph(graph, args)
    }

    val navController: NavController get() = host.navController
    val current: Fragment? get() = host.childFragmentManager.primaryNavigationFragment
}

/** The lesson screens (jobs 13, 18, 20) in the app's graph, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class LessonScreensTest {
    private lateinit var activity: LessonHostActivity

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        activity = Robolectric.buildActivity(LessonHostActivity::class.java).setup().get()
    }

    /** Signs ana in on the session the app's screens read (MyApplication's Koin). */
    private fun signIn() {
        val session = GlobalContext.get().get<SessionManager2>()
        val store = GlobalContext.get().get<PreferenceStore>()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val login = UserRepository(ApiServices.api(context, session), store).login(LoginRequest("ana@example.com", "ana12345"))
        var result: Resource<*>? = null
        (login as androidx.lifecycle.LiveData<*>).observeForever { result = it as Resource<*>? }
        waitFor { result != null && result!!.status != `Resource$Status`.LOADING }
        session.saveUser(result!!.data as User)
    }

    /** Runs the main looper until [done] holds (requests go to the stand-in on other threads). */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aQuizLessonIsRoutedToTheQuizInPlaceOfTheRoutingScreen() {
        signIn()
        activity.open(R.id.getLessonFragment, bundleOf("lesson_id" to 105))
        waitFor { activity.navController.currentDestination?.id == R.id.quizFragment }

        assertEquals(R.id.quizFragment, activity.navController.currentDestination?.id)
        assertEquals(105, (activity.current as QuizFragment).requireArguments().getParcelable<com.garreno.persistence.model.Lesson>("lesson")?.id)
        // The routing screen left the back stack: back from the quiz leaves the graph.
        assertEquals(null, activity.navController.previousBackStackEntry)
    }

    @Test
    fun aWebPageOpensItsUrlInTheWebView() {
        val url = "http://localhost:8080/files/pages/calculator.html"
        activity.open(R.id.webviewFragment, bundleOf("url" to url, "isHtmlLesson" to true))
        waitFor { false }

        val webView = activity.current!!.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
