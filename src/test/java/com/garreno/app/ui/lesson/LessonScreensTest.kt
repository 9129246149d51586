/*
 * Drives the lesson screens of the app's navigation graph under Robolectric. LessonHostActivity
 * inflates nav_graph into a NavHostFragment with a chosen start destination and arguments. Each
 * test opens one destination there against BackendStub, which setUp starts and resets before every
 * test. Answers arrive on other threads, so waitFor spins the main looper until a condition holds
 * or 15 seconds pass, and settle spins it for a fixed 300 ms. Tests that need a user call signIn
 * first, which stores the logged-in user on the Koin SessionManager2 the screens read. Video tests
 * also bind MediaService, which tearDown destroys.
 */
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
import org.junit.Assert.assertTrue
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
    /**
     * Set only by open, so reading navController or current before open throws, since the property
     * is lateinit.
     */
    lateinit var host: NavHostFragment

    fun open(destination: Int, args: Bundle) {
        // Each call generates a fresh view id for the container, and setContentView replaces any
        // earlier content.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        host = NavHostFragment()
        // commitNow attaches the host synchronously, so host.navController exists on the next
        // line. Making the host the primary navigation fragment routes back presses to it.
        supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        // Overriding the start destination lets a test enter the graph at any screen. setGraph
        // hands args to that destination as its arguments.
        graph.setStartDestination(destination)
        host.navController.setGraph(graph, args)
    }

    val navController: NavController get() = host.navController
    /**
     * The NavHostFragment marks the fragment of the shown destination as its primary one, so this
     * is the screen on top, or null before a graph is set.
     */
    val current: Fragment? get() = host.childFragmentManager.primaryNavigationFragment
}

/** The lesson screens (jobs 13, 18, 20) in the app's graph, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class LessonScreensTest {
    private lateinit var activity: LessonHostActivity
    /**
     * Holds the service created by openVideoLesson101 so tearDown can destroy it. It stays null in
     * tests that open no video.
     */
    private var mediaService: org.robolectric.android.controller.ServiceController<*>? = null

    /** Media sessions are unique per process: the service's session goes with the test. */
    @org.junit.After
    fun tearDown() {
        mediaService?.destroy()
    }

    @Before
    fun setUp() {
        // start is called before reset on every test, and the assertions below rely on the
        // server's seeded data, such as a fixed first comment.
        BackendStub.start()
        BackendStub.reset()
        // setup() drives the activity through create, start and resume, so open can add fragments
        // with commitNow right away.
        activity = Robolectric.buildActivity(LessonHostActivity::class.java).setup().get()
    }

    /** Signs ana in on the session the app's screens read (MyApplication's Koin). */
    private fun signIn() {
        // Takes the same SessionManager2 and PreferenceStore instances from Koin's global context
        // that the screens resolve, so the saved user is visible to them.
        val session = GlobalContext.get().get<SessionManager2>()
        val store = GlobalContext.get().get<PreferenceStore>()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Builds the API client on that session and logs in through the repository. The LiveData
        // it returns is observed below.
        val login = UserRepository(ApiServices.api(context, session), store).login(LoginRequest("ana@example.com", "ana12345"))
        var result: Resource<*>? = null
        (login as androidx.lifecycle.LiveData<*>).observeForever { result = it as Resource<*>? }
        // Waits for a Resource that is not LOADING. If 15 seconds pass with none, result stays
        // null and the !! on the next line throws.
        waitFor { result != null && result!!.status != `Resource$Status`.LOADING }
        // Assumes the login succeeded. A failed Resource with null data makes the cast throw.
        session.saveUser(result!!.data as User)
    }

    /** Runs the main looper for a moment (no request in flight). */
    private fun settle() {
        // idle runs every task that is due on the main looper, and the 5 ms sleeps let other
        // threads post their work in between.
        val until = System.currentTimeMillis() + 300
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Runs the main looper until [done] holds (requests go to the stand-in on other threads). */
    private fun waitFor(done: () -> Boolean) {
        // Gives up silently after 15 seconds. Callers assert afterwards, so a timeout shows as a
        // failed assertion rather than a hang.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One last idle runs tasks posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aQuizLessonIsRoutedToTheQuizInPlaceOfTheRoutingScreen() {
        signIn()
        // Lesson 105 enters through the routing screen, which is expected to navigate to the quiz
        // on its own.
        activity.open(R.id.getLessonFragment, bundleOf("lesson_id" to 105))
        waitFor { activity.navController.currentDestination?.id == R.id.quizFragment }

        assertEquals(R.id.quizFragment, activity.navController.currentDestination?.id)
        // The quiz receives the whole Lesson parcelable under "lesson", and its id must match the
        // requested 105.
        assertEquals(105, (activity.current as QuizFragment).requireArguments().getParcelable<com.garreno.persistence.model.Lesson>("lesson")?.id)
        // The routing screen left the back stack: back from the quiz leaves the graph.
        assertEquals(null, activity.navController.previousBackStackEntry)
    }

    @Test
    fun aWebPageOpensItsUrlInTheWebView() {
        // Only the URL handed to the WebView is checked. Robolectric's shadow records it in
        // lastLoadedUrl without loading anything, so no sign-in is needed.
        val url = "http://localhost:8080/files/pages/calculator.html"
        activity.open(R.id.webviewFragment, bundleOf("url" to url, "isHtmlLesson" to true))
        settle()

        // current!! assumes the webview destination's fragment is primary once settle has run.
        val webView = activity.current!!.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    /** Clicks the answer with [text] on the question page on screen. */
    private fun pickAnswer(quiz: QuizFragment, text: String) {
        // Both !! fail the test if no question page is attached yet.
        val page = quiz.currentQuestionFragment!!.get()!!
        val list = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        // A manual measure and layout at 1080 by 1920 makes the RecyclerView attach its visible
        // rows, so childCount covers the answers on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // first throws when no attached row contains the text, and that fails the test.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> row.findViewsWithText(text) }
        row.performClick()
        settle()
    }

    /**
     * A one-argument Boolean overload, so the call inside resolves to the platform three-argument
     * method. It is true when this view or any descendant shows text containing the argument,
     * ignoring case.
     */
    private fun View.findViewsWithText(text: String): Boolean {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    @Test
    fun aWrongAnswerAsksForAnotherTryAndTheRightOneMovesOn() {
        signIn()
        // Opens the quiz directly with a Lesson that carries only id 105, then waits for the
        // adapter to fill.
        activity.open(R.id.quizFragment, bundleOf("lesson" to com.garreno.persistence.model.Lesson(id = 105)))
        waitFor { activity.current is QuizFragment }
        val quiz = activity.current as QuizFragment
        // More than one page means the lesson has loaded and pages beyond the intro exist.
        waitFor { (quiz.quizAdapter?.itemCount ?: 0) > 1 }
        // The same button is pressed throughout, and its text and action change with the quiz's
        // state.
        val button = quiz.binding().retryButton

        // The first press leaves the intro. The question page's view must exist before an answer
        // can be picked.
        button.performClick()
        waitFor { quiz.currentQuestionFragment?.get()?.view != null }
        pickAnswer(quiz, "In the exact centre")
        // Checking a wrong answer keeps the pager on page 1 and sets the button to the retry text.
        button.performClick()
        settle()
        assertEquals(activity.getString(R.string.retry), button.text.toString())
        assertEquals(1, quiz.binding().pager.currentItem)

        // A second pick on the same page replaces the wrong answer, and checking it sets the
        // button to got_it.
        pickAnswer(quiz, "On a crossing of the thirds lines")
        button.performClick()
        settle()
        assertEquals(activity.getString(R.string.got_it), button.text.toString())

        // Only this press advances the pager, to page 2, the next question.
        button.performClick()
        settle()
        assertEquals(2, quiz.binding().pager.currentItem)
    }

    /** Signs in and opens lesson 101 (a video) through the routing screen, as a lesson row does. */
    private fun openVideoLesson101() {
        signIn()
        // The video player's controller binds the app's media session service, as on a phone.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // create() runs the service's onCreate. Its binder from onBind is registered with the
        // shadow application, so binding to that component connects to this instance.
        mediaService = Robolectric.buildService(com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService::class.java).create()
        val service = mediaService!!.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, service.javaClass),
            service.onBind(android.content.Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)),
        )
        // Lesson 101 routes to the lesson detail, and callers wait for that destination.
        activity.open(R.id.getLessonFragment, bundleOf("lesson_id" to 101))
    }

    /** Whether the screen shows [text] (after a layout pass of the window). */
    private fun shows(text: String): Boolean {
        // Measuring and laying out the decor view at 1080 by 1920 lets RecyclerViews attach their
        // rows, so the text search sees them.
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return root.findViewsWithText(text)
    }

    @Test
    fun aLessonDetailShowsTheLessonAndItsCommentsAndTakesANewComment() {
        openVideoLesson101()
        // Both the destination and the first comment's text must be shown, because the comments
        // arrive after the screen opens.
        waitFor { activity.navController.currentDestination?.id == R.id.lessonDetailFragment && shows("Can't wait to start.") }
        assertTrue(shows("Welcome to the course"))
        assertTrue(shows("Can't wait to start."))

        val detail = activity.current as com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
        val input = detail.binding.commentsOverlay.commentInput
        // The padded text must come back trimmed, as the wait below expects.
        input.getEditText().setText("  Loved the intro  ")
        // Clicking closeImage submits the typed comment here.
        input.binding.closeImage.performClick()
        // The server's answer puts the new comment at the top of the lesson's comments.
        waitFor { detail.commentAdapter?.currentList?.firstOrNull()?.comment == "Loved the intro" }
        assertEquals("Loved the intro", detail.commentAdapter?.currentList?.firstOrNull()?.comment)
        assertTrue(shows("Loved the intro"))
    }

    @Test
    fun aLessonRatedFromItsDetailIsSavedAndTheDialogCloses() {
        openVideoLesson101()
        waitFor { activity.current is com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment }
        val detail = activity.current as com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
        // launchLessonFragment(false) is expected to navigate to the rating dialog, which the wait
        // below checks.
        detail.launchLessonFragment(false)
        waitFor { activity.navController.currentDestination?.id == R.id.ratingDialogFragment }
        // The dialog lives in the host's child fragment manager but is not taken from current, so
        // the last added fragment is cast to the dialog.
        val dialog = activity.host.childFragmentManager.fragments.last() as com.garreno.app.ui.dialogs.RatingDialogFragment

        // The fourth star rates 4; the server's answer closes the dialog with the lesson's result.
        (dialog.requireView().findViewById<com.garreno.app.utils.views.LessonRatingBar>(R.id.rating_bar)!!.binding.thirdView as View).performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.lessonDetailFragment }

        assertEquals(R.id.lessonDetailFragment, activity.navController.currentDestination?.id)
        // The server keeps ana's 4 for the lesson (the dialog closes on the first answer, the loading one).
        val products = GlobalContext.get().get<com.garreno.app.repository.ProductsRepository>()
        // Each call fetches the lesson again from the server, blocking the test thread, so waitFor
        // can poll until the stored rating reads 4.
        val rated = { kotlinx.coroutines.runBlocking { products.getLessonDetailSuspend("101") }.rating?.rating }
        waitFor { rated() == 4 }
        assertEquals(4, rated())
    }

    @Test
    fun theLessonCardsAddToMyListButtonMakesTheLessonAFavorite() {
        openVideoLesson101()
        waitFor { activity.navController.currentDestination?.id == R.id.lessonDetailFragment && shows("Welcome to the course") }
        val detail = activity.current as com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
        // findViewById returns the first match among the recycler's attached rows, where the
        // lesson card is expected.
        val card = detail.binding.recycler.findViewById<View>(R.id.bt_add_to_my_list)!!
        assertEquals(View.VISIBLE, card.visibility)

        card.performClick()
        // The server's answer turns the add icon into the check animation.
        waitFor { detail.lessonAdapter?.favoriteState?.ordinal in 2..3 }
        // A layout pass rebinds the card, still showing the lesson.
        assertTrue(shows("Welcome to the course"))
        assertEquals(View.VISIBLE, detail.binding.recycler.findViewById<View>(R.id.check_animation)!!.visibility)
        assertEquals(View.GONE, detail.binding.recycler.findViewById<View>(R.id.img_add)!!.visibility)
    }
}
