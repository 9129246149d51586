/*
 * Drives MainActivity end to end under Robolectric against BackendStub, with the signed-in user
 * saved into the Koin-provided SessionManager2 before the activity is built. Tests move through
 * the app by laying out the decor view, finding views by text, type or id, and clicking them.
 * Progress comes only from pumping the main looper: settle moves its clock in steps, waitFor
 * repeats settle until a condition holds or wall time runs out, and waitInPlace runs queued tasks
 * without moving the clock. Checks read the nav host's current fragment, the Koin-shared ExoPlayer
 * and track selector, and the server's state through ProductsRepository or a plain HTTP request.
 * Downloads are cleared before and after each test, and the media service is destroyed in
 * tearDown.
 */
package com.garreno.app.ui.lesson

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.User
import android.webkit.WebView
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import kotlinx.coroutines.runBlocking
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.backend.BackendStub
import java.net.URL
import java.time.Duration

/**
 * Lessons as a new user reaches them: MainActivity signed in as ana@example.com, a course opened
 * from the home, then one of its lessons, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LessonJourneyTest {
    /**
     * screen stays available so tests can pause and stop the activity and then start and resume
     * it, as the Home key does.
     */
    private lateinit var activity: MainActivity
    private lateinit var screen: org.robolectric.android.controller.ActivityController<MainActivity>

    /** The phone keeps no downloads from another test (the app's database outlives a test in this JVM). */
    private fun clearDownloads() = runBlocking {
        // deleteAllDownloads is a suspend call, so runBlocking makes the helper return only after
        // the rows and files are gone.
        com.garreno.persistence.download.DownloadManager2.deleteAllDownloads(org.robolectric.RuntimeEnvironment.getApplication())
    }

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        clearDownloads()
        // The user is saved before buildActivity, so MainActivity finds the session already
        // holding a user when it is created.
        GlobalContext.get().get<SessionManager2>()
            .saveUser(User(id = 1, name = "Ana Souza", email = "ana@example.com", api_token = "ana-token-1f6c", terms_accepted = true, verified = true))
        // setup() takes the activity through create, start, resume and visible.
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = screen.get()
        // Moves the looper clock far enough for the home's first requests to be answered and
        // bound.
        settle(2_500)
    }

    /**
     * Stays null in tests that never call bindMediaService, so tearDown's ?. skips the destroy for
     * them.
     */
    private var mediaService: org.robolectric.android.controller.ServiceController<*>? = null

    /** Media sessions are unique per process: the service's session goes with the test. */
    @org.junit.After
    fun tearDown() {
        // Destroying the service controller ends the service's media session before the next test
        // builds another one.
        mediaService?.destroy()
        clearDownloads()
    }

    /** The video player's controller binds the app's media session service, as on a phone. */
    private fun bindMediaService() {
        val app = activity.application
        // The service is created here directly, because Robolectric does not start services on its
        // own.
        mediaService = Robolectric.buildService(com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService::class.java).create()
        val service = mediaService!!.get()
        // Registers the service's binder with the shadow application, so any bindService to that
        // ComponentName receives what onBind returned for the MediaSessionService interface
        // intent. This must run before a lesson creates its player, which is why
        // tapTheWelcomeVideo and openInModule call it first.
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, service.javaClass),
            service.onBind(android.content.Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)),
        )
    }

    /** Lets the stand-in answer and the app's timers run for [millis]. */
    private fun settle(millis: Long = 500) {
        // Each round moves the looper clock 50 ms and runs the tasks due, then sleeps 10 ms so
        // background threads can answer. The clock therefore runs ahead of wall time: settle(500)
        // can move it by up to about 2.5 s.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper's tasks one at a time, without moving its clock, until [done] holds. */
    private fun waitInPlace(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        val looper = shadowOf(Looper.getMainLooper())
        // When the looper is idle it only sleeps, so a task scheduled for later never becomes due.
        // A countdown can therefore be seen on screen before its timer fires.
        while (!done() && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    /** Runs the app until [done] holds (at most 15 s). */
    private fun waitFor(done: () -> Boolean) {
        // Gives up silently after 30,000 ms of wall time, with one settle(50) per check. Callers
        // assert afterwards, so a timeout shows up as that assertion failing.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) settle(50)
    }

    /**
     * This is the activity-level graph, which holds full-screen destinations such as
     * webviewFragment; the shell's own mainNavController is a separate controller.
     */
    private val activityNav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController

    /**
     * first throws if the nav host holds no MainFragment among its children.
     */
    private val shell: MainFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.fragments.first { it is MainFragment } as MainFragment

    /** The screen on top of the activity's graph. */
    private val current: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** Lays the window out at phone size, so lists bind their rows. */
    private fun layout() {
        // Without a measure and layout pass, RecyclerViews bind no rows and isShown, width and
        // height stay unset, so every lookup below lays out first.
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** The shown text view with exactly [text], after a layout pass. */
    private fun shownText(text: String): TextView? {
        layout()
        // Matching is on the whole text, so a view showing more than [text] is not found.
        return find(activity.window.decorView) { it is TextView && it.isShown && it.text?.toString() == text } as TextView?
    }

    /**
     * Depth-first, with a parent tested before its children, so the outermost and earliest match
     * in child order wins.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Taps the nearest clickable view holding the shown [text]. */
    private fun tap(text: String) {
        // The error lists every shown text, so a failed lookup shows what was on screen.
        var view: View? = shownText(text) ?: error("no \"$text\" on screen: ${texts()}")
        // Climbs to the first clickable ancestor, because a row's label is often not the clickable
        // view itself. If no ancestor is clickable, view ends null and the !! below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        // settle() with its 500 ms default lets the click's navigation or request go through
        // before the next step.
        settle()
    }

    private fun texts(): List<String> {
        layout()
        val found = ArrayList<String>()
        fun walk(v: View) {
            // A hidden view's whole subtree is skipped, so text inside a collapsed or covered area
            // is never listed.
            if (!v.isShown) return
            // Blank texts are left out, and texts are listed in tree order, so one on-screen text
            // can appear more than once.
            if (v is TextView && !v.text.isNullOrBlank()) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    /** Taps the home's card of the course [productId] (the cards show only their art). */
    private fun openCourse(productId: Int) {
        layout()
        // Finds a card by its data rather than by its text. The view's parent must be a
        // RecyclerView whose holder for it is a ProductViewHolder, and the adapter item at the
        // holder's position must have the wanted id.
        val card = find(activity.window.decorView) { view ->
            val list = view.parent as? androidx.recyclerview.widget.RecyclerView ?: return@find false
            val holder = list.getChildViewHolder(view) as? ui.home.ProductViewHolder ?: return@find false
            // getOrNull turns a holder with no adapter position (-1) into null, so such a holder
            // never matches.
            holder.adapter.currentList.getOrNull(holder.bindingAdapterPosition)?.id == productId
        } as View? ?: error("no card of course $productId on the home")
        (card.parent as androidx.recyclerview.widget.RecyclerView).getChildViewHolder(card).let { (it as ui.home.ProductViewHolder).binding.card.performClick() }
        // Course details open in the shell's inner graph, so the wait is on mainNavController
        // rather than activityNav.
        waitFor { shell.mainNavController.currentDestination?.id == R.id.productDetailFragment }
    }

    /** Whether some shown text holds [part]. */
    private fun shows(part: String): Boolean = texts().any { it.contains(part) }

    /** Opens the course [productId] from the home, then its lesson named [name]. */
    private fun openLesson(productId: Int, name: String) {
        openCourse(productId)
        waitFor { shownText(name) != null }
        tap(name)
        // A quiz lesson opens QuizFragment instead of the lesson detail, so either counts. Being
        // resumed means the screen's startup has run.
        waitFor { (current is LessonDetailFragment || current is QuizFragment) && current!!.isResumed }
    }

    /**
     * Throws ClassCastException whenever the top screen is not a lesson detail, so it is read only
     * after a wait that ensures one.
     */
    private val detail: LessonDetailFragment get() = current as LessonDetailFragment

    /** The lesson [id] as the stand-in now answers it to ana. */
    private fun lessonOnServer(id: Int): com.garreno.persistence.model.Lesson =
        runBlocking { GlobalContext.get().get<ProductsRepository>().getLessonDetailSuspend(id.toString()) }

    @Test
    fun aLessonShowsItsTextAndMarkingItFinishedRecordsItAsSeen() {
        openLesson(1, "The rule of thirds")
        waitFor { shows("Split the frame in three") }
        assertTrue(shows("Split the frame in three, both ways"))

        // Taps by the string resource, so the test follows whatever label the app shows.
        tap(activity.getString(R.string.mark_as_finished))
        settle(1_500)
        // Each poll asks the server again through the repository, until lesson 104 (The rule of
        // thirds) reports lesson_seen.
        waitFor { lessonOnServer(104).lesson_seen == true }
        assertEquals(true, lessonOnServer(104).lesson_seen)
    }

    @Test
    fun anHtmlLessonOpensItsPageInTheWebView() {
        openLesson(1, "The rule of thirds")
        // "Abrir" is the lesson detail's label that opens the HTML page.
        tap("Abrir")
        waitFor { activityNav.currentDestination?.id == R.id.webviewFragment }
        settle()
        val webView = current!!.requireView().findViewById<WebView>(R.id.web_view)
        // lastLoadedUrl is the URL the shadow WebView was last asked to load; no page is fetched.
        assertEquals("http://localhost:8080/files/pages/rule-of-thirds.html", shadowOf(webView).lastLoadedUrl)
    }

    /** The lesson detail of "The rule of thirds", ended as a player ends it: its next lesson's countdown starts. */
    private fun endTheRuleOfThirds(): LessonDetailFragment {
        openLesson(1, "The rule of thirds")
        val detail = detail
        // Calls the fragment's end-of-lesson handler directly, without a player reaching its end.
        detail.onLessonFinished()
        return detail
    }

    @Test
    fun theNextLessonCountdownsCancelStaysOnTheLesson() {
        val detail = endTheRuleOfThirds()
        // waitInPlace, because moving the clock would let the countdown run out and open the next
        // lesson before cancel is tapped.
        waitInPlace { detail.binding.nextLessonLayout.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, detail.binding.nextLessonLayout.cancelNextBtn.visibility)
        detail.binding.nextLessonLayout.cancelNextBtn.performClick()
        settle(1_500)
        assertEquals(View.GONE, detail.binding.nextLessonLayout.root.visibility)
        // An identity check: the same fragment instance is still on top, not a fresh copy of the
        // lesson.
        assertTrue(current === detail)
    }

    @Test
    fun aQuizFromItsCourseOpensAndBackLeavesItForGood() {
        openLesson(1, "Composition quiz")
        assertTrue(current is QuizFragment)
        // Back goes through the dispatcher, the same path the system back key takes.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { current is LessonDetailFragment && current!!.isResumed && shows("Composition quiz") }
        settle(2_000)
        assertTrue(current is LessonDetailFragment)
        assertTrue(shows("Composition quiz"))
    }

    @Test
    fun aQuizReachedByTheCountdownIsLeftForGoodOnBack() {
        val before = endTheRuleOfThirds()
        // The countdown is first caught visible without moving the clock. Then waitFor moves the
        // clock so it runs out and opens the next lesson, a quiz.
        waitInPlace { before.binding.nextLessonLayout.root.visibility == View.VISIBLE }
        waitFor { current is QuizFragment }
        assertTrue(current is QuizFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        settle(2_000)
        // Back from the quiz must return to the very lesson instance that started the countdown,
        // with the countdown layout gone.
        assertTrue(current === before)
        assertEquals(View.GONE, before.binding.nextLessonLayout.root.visibility)
    }

    @Test
    fun theLessonsMaterialsListItsAttachmentsAndOneOpens() {
        tapTheWelcomeVideo()
        waitFor { current is LessonDetailFragment && current!!.isResumed && shows("Meet Carla") }
        layout()
        // bt_materials sits in a row of the lesson's RecyclerView, so it exists only after
        // layout() has bound that row.
        val materials = detail.binding.recycler.findViewById<View>(R.id.bt_materials)!!
        assertEquals(View.VISIBLE, materials.visibility)
        materials.performClick()
        waitFor { current is com.garreno.app.ui.lesson.attachments.AttachmentsFragment && shownText("Course plan") != null }

        tap("Course plan")
        // nextStartedActivity removes the intent from the shadow's queue. An ACTION_CHOOSER means
        // the attachment was handed to a system chooser.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, opened?.action)
    }

    /** Taps "Welcome to the course" (lesson 101, a video) in its course, the media service bound. */
    private fun tapTheWelcomeVideo() {
        bindMediaService()
        openCourse(1)
        // The module header "Getting started" is tapped open before its lesson row can be found.
        waitFor { shownText("Getting started") != null }
        tap("Getting started")
        waitFor { shownText("Welcome to the course") != null }
        tap("Welcome to the course")
    }

    /** Opens "Welcome to the course" from its course; its player once connected. */
    private fun openTheWelcomeVideo(): androidx.media3.session.MediaController {
        tapTheWelcomeVideo()
        // player becomes non-null once the fragment's media controller is connected, which needs
        // the service bound by tapTheWelcomeVideo.
        waitFor { current is LessonDetailFragment && videoPlayer()?.player != null }
        return videoPlayer()!!.player!!
    }

    /** Opens "Welcome to the course", then its "Anotar" and back: the lesson's player starts again. */
    private fun openTheWelcomeVideoAfterANote() {
        openTheWelcomeVideo()
        layout()
        // bt_notebook ("Anotar") opens EditNotebookFragment over the lesson.
        detail.binding.recycler.findViewById<View>(R.id.bt_notebook)!!.performClick()
        waitFor { current is com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment && current!!.isResumed }
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for both the player and controlsBinding, so the controls are again ready for the
        // taps that follow.
        waitFor { current is LessonDetailFragment && current!!.isResumed && videoPlayer()?.player != null && videoPlayer()?.controlsBinding != null }
    }

    /**
     * Null when the lesson's media_fragment is absent or is not the ExoPlayer fragment, for
     * example a web player.
     */
    private fun videoPlayer() = (current as? LessonDetailFragment)?.childFragmentManager?.findFragmentByTag("media_fragment")
        as? com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment

    @Test
    fun withATvSessionOnTheAnswerNoCelularPlaysTheVideoOnThePhone() {
        val session = GlobalContext.get().get<SessionManager2>()
        // A saved code and a session title are set before the tap, so opening the video asks where
        // to play it.
        session.saveCode("tv42ab")
        session.sessionTitle.value = "Knife skills"
        tapTheWelcomeVideo()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // The neutral button is the answer that keeps playback on the phone.
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor { current is LessonDetailFragment && videoPlayer()?.player != null }
        assertEquals("Welcome to the course", detail.lesson.name)
        // The latest dialog is still the one answered, so no other dialog opened after it.
        assertTrue(ShadowDialog.getLatestDialog() === ask)
    }

    @Test
    fun aVideoLessonPlaysPausesAndItsEndMovesOnToTheNextLesson() {
        val player = openTheWelcomeVideo()
        waitFor { player.isPlaying }
        val playPause = videoPlayer()!!.controlsBinding!!.playPauseButton
        playPause.performClick()
        // A pause shows as playWhenReady turning false; isPlaying alone can also be false while
        // buffering.
        waitFor { !player.playWhenReady }
        assertEquals(false, player.isPlaying)
        playPause.performClick()
        // Also accepts an ended state, so the wait cannot stall if playback reaches the end first.
        waitFor { player.isPlaying || player.playbackState == androidx.media3.common.Player.STATE_ENDED }
        assertTrue(player.playWhenReady)
        // The user drags the 3-minute video to its last second.
        player.seekTo(player.duration - 1_000)
        // The end starts the next lesson's countdown, whose ring animation runs Robolectric's clock
        // through its 5 s within one step: what is seen is the next lesson it opens.
        waitFor { (current as? LessonDetailFragment)?.lesson?.id == 102 }
        assertEquals("Camera settings cheat sheet", detail.lesson.name)
    }

    @Test
    fun aVideoWatchedToItsEndAfterANoteStartsOverWhenOpenedAgain() {
        // "Anotar" and back: the player starts again, and the video's end is still handled once.
        openTheWelcomeVideoAfterANote()
        val player = videoPlayer()!!.player!!
        // Records every value nextLessonId publishes from here on. The later
        // assertEquals(listOf(102), asked) shows the end moved on exactly once.
        val asked = ArrayList<Any?>().also { asked -> detail.commentViewModel.nextLessonId.observeForever { asked += it } }
        waitFor { player.isPlaying }
        player.seekTo(player.duration - 1_000)
        waitFor { (current as? LessonDetailFragment)?.lesson?.id == 102 }
        assertEquals(listOf(102), asked)
        // Back to the lesson watched to its end: it stays, and its video plays from the start.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { (current as? LessonDetailFragment)?.lesson?.id == 101 && videoPlayer()?.player?.isPlaying == true }
        settle(2_000)
        assertEquals(101, detail.lesson.id)
        assertEquals(View.GONE, detail.binding.nextLessonLayout.root.visibility)
        // 60,000 ms is well before the end of the three-minute video, so the position shows it
        // started over instead of resuming at its end.
        assertTrue(videoPlayer()!!.player!!.currentPosition < 60_000)
    }

    @Test
    fun aVideoThatEndsWhileOnTheNotebookMovesOnAndNothingPlaysUnderTheNextLesson() {
        val player = openTheWelcomeVideo()
        waitFor { player.isPlaying }
        layout()
        // The notebook is opened while the video plays, so the end arrives while the lesson detail
        // is not resumed.
        detail.binding.recycler.findViewById<View>(R.id.bt_notebook)!!.performClick()
        waitFor { current is com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment && current!!.isResumed }
        player.seekTo(player.duration - 1_000)
        // Waits on the Koin-shared ExoPlayer, which keeps running while the lesson screen is
        // covered.
        waitFor { audio.playbackState == androidx.media3.common.Player.STATE_ENDED }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { (current as? LessonDetailFragment)?.lesson?.id == 102 }
        assertEquals("Camera settings cheat sheet", detail.lesson.name)
        // The ended video stays ended under the PDF lesson.
        settle(3_000)
        // After 3 s of settled clock, the shared player has still not started playing again under
        // the next lesson.
        assertEquals(false, audio.isPlaying)
    }

    @Test
    fun aVideoThatEndsWhileTheAppIsAwayMovesOnToTheNextLessonOnReturn() {
        val player = openTheWelcomeVideo()
        waitFor { player.isPlaying }
        // The phone's Home key: the video plays on to its end while the app is away.
        screen.pause().stop()
        player.seekTo(player.duration - 1_000)
        waitFor { player.playbackState == androidx.media3.common.Player.STATE_ENDED }
        // start() then resume() brings it back, and the pending end of the lesson is handled on
        // return.
        screen.start().resume()
        waitFor { (current as? LessonDetailFragment)?.lesson?.id == 102 }
        assertEquals("Camera settings cheat sheet", detail.lesson.name)
        settle(2_000)
        // It moved on once: back leads to the lesson that ended.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back lands on lesson 101, so only one lesson was pushed on top of it.
        waitFor { (current as? LessonDetailFragment)?.lesson?.id == 101 }
        assertEquals(101, detail.lesson.id)
    }

    @Test
    fun aPausedVideosNextButtonMovesOnToTheNextLesson() {
        val player = openTheWelcomeVideo()
        // The video is paused first, so the next button is used while nothing is playing.
        videoPlayer()!!.controlsBinding!!.playPauseButton.performClick()
        waitFor { !player.playWhenReady }
        videoPlayer()!!.controlsBinding!!.nextButton.performClick()
        waitFor { (current as? LessonDetailFragment)?.lesson?.id == 102 }
        assertEquals("Camera settings cheat sheet", detail.lesson.name)
    }

    @Test
    fun aVideoWithoutAStreamPlaysItsFileInTheWebPlayer() {
        openCourse(2)
        waitFor { shownText("Kitchen basics") != null }
        tap("Kitchen basics")
        waitFor { shownText("Knife skills") != null }
        tap("Knife skills")
        waitFor { current is LessonDetailFragment && current!!.isResumed }
        // Without a stream the lesson's media_fragment is a WebVideoPlayerFragment; the cast
        // throws otherwise.
        val web = detail.childFragmentManager.findFragmentByTag("media_fragment") as com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
        // The web view inside it is asked to load the file URL with autoplay=true.
        assertEquals("http://localhost:8080/files/videos/knife-skills.mp4?autoplay=true", shadowOf(find(web.requireView()) { it is WebView } as WebView).lastLoadedUrl)
    }

    @Test
    fun aVideoKeptWithThePlayersDownloadButtonPlaysFromItsFileAndStaysEndedAfterIt() {
        val app = activity.application
        // The notification permission is granted before any download is started.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val player = openTheWelcomeVideo()
        videoPlayer()!!.controlsBinding!!.playPauseButton.performClick()
        waitFor { !player.playWhenReady }
        videoPlayer()!!.controlsBinding!!.downloadButton.performClick()
        var download: android.content.Intent? = null
        // nextStartedService pops one intent per call, and intents for other services are dropped
        // by the filter. download keeps the first DownloadFileService intent.
        waitFor { shadowOf(app).nextStartedService?.takeIf { it.component?.className == com.garreno.app.di.download.DownloadFileService::class.java.name }?.also { download = it } != null }
        // The service is built with the captured intent and sent one start command (flags 0, start
        // id 1), so the download runs inside the test.
        Robolectric.buildService(com.garreno.app.di.download.DownloadFileService::class.java, download).create().startCommand(0, 1)
        // The screen hears of the finished download (it writes its copy of the row back on leaving).
        waitFor { detail.downloadItem?.download_status == 3 }
        val path = detail.downloadItem!!.download_path

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { shownText("Welcome to the course") != null }
        tap("Welcome to the course")
        // Reopened from the module list, the lesson must reach a ready player before its media
        // item is read.
        waitFor { current is LessonDetailFragment && videoPlayer()?.player?.playbackState == androidx.media3.common.Player.STATE_READY }
        // The player's media item URI equals the path the download record holds, so playback comes
        // from the kept file.
        assertEquals(path, videoPlayer()!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Played to its end (the kept file has no seek index: its three minutes run), the countdown
        // cancelled, then Home and back: the kept video stays ended though its record is written on the way.
        val kept = videoPlayer()!!.player!!
        val lesson = detail
        val looper = shadowOf(Looper.getMainLooper())
        // One 60 s wall-time budget covers both loops below.
        val end = System.currentTimeMillis() + 60_000
        // Coarse steps of 500 ms of looper clock run playback until it is within 2 s of the end.
        while (kept.currentPosition < kept.duration - 2_000 && System.currentTimeMillis() < end) { looper.idleFor(Duration.ofMillis(500)); Thread.sleep(5) }
        // Then one task at a time, the clock moved only when none is due, up to the countdown.
        while (lesson.view?.let { lesson.binding.nextLessonLayout.root.visibility } != View.VISIBLE && System.currentTimeMillis() < end) {
            if (looper.isIdle) org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(10)) else looper.runOneTask()
        }
        lesson.binding.nextLessonLayout.cancelNextBtn.performClick()
        // Home and back after cancelling, which is when the record is written, as the comment
        // above states.
        screen.pause().stop()
        settle()
        screen.start().resume()
        settle(2_000)
        assertEquals(101, detail.lesson.id)
        // The ended player stays stopped after the return.
        assertFalse(kept.isPlaying)
    }

    @Test
    fun aLessonRowsDownloadOnTheCourseKeepsItAndMarksTheRowDone() {
        val app = activity.application
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        openCourse(1)
        waitFor { shownText("Getting started") != null }
        tap("Getting started")
        // Finds the download_layout whose parent holds the lesson's title text, and looks it up
        // afresh on each call because rows are rebound.
        fun row(): View = find(activity.window.decorView) { it.id == R.id.download_layout && find(it.parent as View) { t -> t is TextView && t.text.toString() == "Welcome to the course" } != null }!!
        row().findViewById<View>(R.id.download_icon)!!.performClick()
        var download: android.content.Intent? = null
        waitFor { shadowOf(app).nextStartedService?.takeIf { it.component?.className == com.garreno.app.di.download.DownloadFileService::class.java.name }?.also { download = it } != null }
        // No dialog is showing after the tap; a dialog that exists but is hidden does not count.
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        // Starting a download sends no system "download complete" broadcast, which Android keeps to itself.
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE })
        Robolectric.buildService(com.garreno.app.di.download.DownloadFileService::class.java, download).create().startCommand(0, 1)
        // The row's done mark comes from the kept download's row in the phone's downloads table.
        waitFor { row().findViewById<View>(R.id.download_complete_icon)!!.isShown }
        assertTrue(row().findViewById<View>(R.id.download_complete_icon)!!.isShown)
    }

    /** Lesson [lesson] of "Photography Basics" kept on the phone as the download service keeps it: its file, and [attachment]'s beside it. */
    private fun keep(lesson: Int, name: String, type: String, module: Int, attachment: Int? = null): List<java.io.File> = runBlocking(kotlinx.coroutines.Dispatchers.IO) {
        val manager = com.garreno.persistence.download.DownloadManager2
        val item = com.garreno.persistence.model.DownloadItem().apply {
            lesson_id = lesson
            lesson_name = name
            lesson_type = type
            product_id = 1
            product_name = "Photography Basics"
            module_id = module
            // 3 is the status value the lesson detail and the download list treat as finished, as
            // the other tests read back.
            download_status = 3
            download_created_at = System.currentTimeMillis()
        }
        val files = listOf(manager.createLessonFile(activity, item, false, "", null)) +
            listOfNotNull(attachment?.let { manager.createLessonFile(activity, item, true, it.toString(), "pdf") })
        // The record points at the first file, the lesson file, never at an attachment.
        item.download_path = files[0].absolutePath
        manager.insertDownload(activity, item)
        // With no attachment, files.drop(1) is empty, so no rows are inserted and attachment!! is
        // never evaluated.
        com.garreno.persistence.download.getAppDatabase(activity).downloadDao().insertAttachments(files.drop(1).map { file ->
            com.garreno.persistence.download.AttachmentMedia().apply { id = attachment!!; lesson_id = lesson; file_path = file.absolutePath }
        })
        files
    }

    /** The Downloads tab, which the shell's menu hides, opened by its destination: it shows the kept lessons by product. */
    private fun openDownloads() {
        // Navigated by id on the shell's controller, since the menu has no item for it. The wait
        // ends once the product row is shown.
        shell.mainNavController.navigate(R.id.archiveFragment)
        waitFor { shownText("Photography Basics") != null }
    }

    @Test
    fun theDownloadScreensShowNoRetryButtonOverTheirLists() {
        keep(104, "The rule of thirds", "HTML", 12)
        openDownloads()
        // "1 item" is the product row's count for the one lesson kept above.
        assertTrue(shows("1 item"))
        // The retry label is looked up from resources, and must be absent from the Downloads tab.
        assertFalse(shows(activity.getString(R.string.label_try_again)))
        tap("Photography Basics")
        waitFor { shownText("The rule of thirds") != null }
        assertFalse(shows(activity.getString(R.string.label_try_again)))
    }

    @Test
    fun aDeletedDownloadTakesItsFileAndAttachmentsOffThePhone() {
        val files = keep(101, "Welcome to the course", "VIDEO", 11, attachment = 1)
        openDownloads()
        tap("Photography Basics")
        waitFor { shownText("Welcome to the course") != null }
        // The first delete_download in the tree is tapped; only one lesson is kept here.
        activity.window.decorView.findViewById<View>(R.id.delete_download)!!.performClick()
        settle()
        // confirm() presses the positive button of the dialog opened by the delete.
        confirm()
        waitFor { !shows("Welcome to the course") && files.none { it.exists() } }
        // Both the lesson file and its attachment file must be gone.
        assertEquals(listOf(false, false), files.map { it.exists() })
        // Back on the Downloads tab, the course is no longer listed.
        activity.onBackPressedDispatcher.onBackPressed()
        // total_downloads text marks the Downloads tab as back on screen before the product list
        // is checked.
        waitFor { shows(activity.getString(R.string.total_downloads)) }
        settle()
        assertFalse(shows("Photography Basics"))
    }

    @Test
    fun aDownloadedLessonOpensFromTheDownloads() {
        keep(104, "The rule of thirds", "HTML", 12)
        openDownloads()
        tap("Photography Basics")
        waitFor { shownText("The rule of thirds") != null }
        // The course's downloads are listed with no loader left over them.
        assertEquals(null, find(activity.window.decorView) { it.id == R.id.loading_progress && it.isShown })
        tap("The rule of thirds")
        waitFor { current is LessonDetailFragment && current!!.isResumed }
        assertEquals(104, detail.lesson.id)
        // The opened lesson carries the kept record, status 3 included.
        assertEquals(3, detail.downloadItem?.download_status)
    }

    /**
     * Read from Koin on every access, so tests see the same player the app uses.
     */
    private val audio: androidx.media3.exoplayer.ExoPlayer get() = GlobalContext.get().get()

    /** Times the shared player started playing (a short file plays to its end at once under Robolectric). */
    private var plays = 0
    /**
     * The listener is registered the first time counted is read (in openAudio); the lazy makes
     * later reads no-ops, so a test instance adds it only once.
     */
    private val counted by lazy {
        audio.addListener(object : androidx.media3.common.Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { if (isPlaying) plays++ }
        })
    }

    /**
     * Opens the audio lesson [name] from module [module] of course [productId] (its header tapped open when
     * closed): its [file] is ready and waits for play.
     */
    private fun openAudio(productId: Int, module: String, name: String, file: String) {
        openCourse(productId)
        waitFor { shownText(module) != null }
        // The module's lessons may already be listed; its header is tapped only when the lesson is
        // not shown, since a tap would close an open module.
        if (shownText(name) == null) tap(module)
        waitFor { shownText(name) != null }
        tap(name)
        counted
        // Ready and holding a URI that ends with [file] means the right audio loaded, not the one
        // of a previous lesson.
        waitFor { current is LessonDetailFragment && current!!.isResumed && audio.playbackState == androidx.media3.common.Player.STATE_READY &&
            audio.currentMediaItem?.localConfiguration?.uri.toString().endsWith(file) }
        assertTrue(audio.currentMediaItem?.localConfiguration?.uri.toString().endsWith(file))
        settle()
        // After a settle, playWhenReady is still false, so the audio did not start by itself.
        assertEquals(false, audio.playWhenReady)
    }

    /** Taps the audio player's play button, which must be shown in the media box. */
    private fun tapPlay() {
        layout()
        val play = detail.requireView().findViewById<View>(R.id.play_button)!!
        val box = detail.binding.mediaLayout
        // The button's bounds are mapped into the media box's coordinates and must fall inside the
        // box. A button laid out under the box's edge fails even though isShown is true.
        val at = android.graphics.Rect(0, 0, play.width, play.height).also { box.offsetDescendantRectToMyCoords(play, it) }
        assertTrue("play shown in the media box", play.isShown && android.graphics.Rect(0, 0, box.width, box.height).contains(at))
        val before = plays
        play.performClick()
        // Exactly one more start is counted, so a single tap starts playback once.
        waitFor { plays > before }
        assertEquals(before + 1, plays)
    }

    @Test
    fun anAudioLessonPlaysAndPlaysAgainAfterItsEnd() {
        bindMediaService()
        openAudio(1, "Getting started", "Podcast: light and shadow", "light-and-shadow.wav")
        tapPlay()
        // A foreground notification on the bound service shows playback went through the media
        // session service.
        waitFor { shadowOf(mediaService!!.get() as android.app.Service).lastForegroundNotification != null }
        assertTrue(shadowOf(mediaService!!.get() as android.app.Service).lastForegroundNotification != null)
        waitFor { audio.playbackState == androidx.media3.common.Player.STATE_ENDED }
        // After STATE_ENDED, tapPlay checks that one more tap starts the audio again.
        tapPlay()
    }

    @Test
    fun theNextAudioLessonWaitsForPlay() {
        bindMediaService()
        openAudio(1, "Getting started", "Podcast: light and shadow", "light-and-shadow.wav")
        tapPlay()
        // Two backs: the first leaves the lesson, the second leaves the course detail.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { shell.mainNavController.currentDestination?.id != R.id.productDetailFragment }
        // Snapshot of the start count before the next audio lesson is opened.
        val played = plays
        openAudio(2, "Recipes", "Chef's tips (audio)", "chef-tips.wav")
        // An unchanged count means the second audio waited for play and did not start on its own.
        assertEquals(played, plays)
    }

    /** Opens the lesson [name] of the module [module] of the course [productId] (with the media service bound). */
    private fun openInModule(productId: Int, module: String, name: String) {
        bindMediaService()
        openCourse(productId)
        waitFor { shownText(module) != null }
        tap(module)
        waitFor { shownText(name) != null }
        tap(name)
        // Waits for a non-empty comment list, so the comment rows can be found by their text.
        waitFor { current is LessonDetailFragment && current!!.isResumed && detail.commentAdapter?.currentList?.isNotEmpty() == true }
    }

    /** The options button of the comment (or reply) row showing [text]. */
    private fun commentOptions(text: String): View {
        var row = shownText(text)?.parent as ViewGroup? ?: error("no comment \"$text\": ${texts()}")
        // Climbs from the text's parent until a row has an options_btn among its direct children;
        // a reply nested in a comment finds its own button first.
        while ((0 until row.childCount).none { row.getChildAt(it).id == R.id.options_btn }) row = row.parent as ViewGroup
        return (0 until row.childCount).map { row.getChildAt(it) }.first { it.id == R.id.options_btn }
    }

    /** Opens the menu of the comment showing [text]; gives the titles it offers. */
    private fun openMenu(text: String): List<String> {
        commentOptions(text).performClick()
        // Only the popup menu opened last is read. Hidden items are filtered out, so the list is
        // what the user sees.
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }
    }

    /** Picks [title] in the open comment menu. */
    private fun pick(title: String) {
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // The item is picked by exact title and fired through its id with flags 0, as a menu tap
        // would.
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }.itemId, 0)
        settle()
    }

    /** Picks [title] in the open comment menu, then the dialog's positive button. */
    private fun pickAndConfirm(title: String): AlertDialog {
        pick(title)
        return confirm()
    }

    /** The open dialog's positive button. */
    private fun confirm(): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the dialog shown last is used, so a step that opened no dialog would press an
        // earlier one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        return dialog
    }

    /** The comments of lesson [id] as the stand-in lists them to ana (JSON). */
    private fun commentsOnServer(id: Int): String =
        URL(BackendStub.get().baseUrl() + "app/lessons/$id/comment").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer ana-token-1f6c") }.getInputStream().reader().readText()

    @Test
    fun anOwnCommentIsEditedFromItsMenu() {
        openInModule(1, "Getting started", "Welcome to the course")
        // The user's own comment offers only "Editar".
        assertEquals(listOf("Editar"), openMenu("Can't wait to start."))
        pick("Editar")
        val input = detail.binding.commentsOverlay.commentInput
        assertEquals("Can't wait to start.", input.editText.text.toString())
        input.editText.setText("Starting tonight!")
        // closeImage is the input's send action: tapping it saves the edited text.
        input.binding.closeImage.performClick()
        waitFor { shows("Starting tonight!") && !shows("Can't wait to start.") }
        // Read from the server over HTTP, so the edit is checked beyond what the list shows.
        assertTrue(commentsOnServer(101).contains("Starting tonight!"))
    }

    @Test
    fun anOwnCommentIsDeletedFromItsEdit() {
        openInModule(1, "Getting started", "Welcome to the course")
        openMenu("Can't wait to start.")
        pick("Editar")
        // "Excluir" is offered inside the edit input, not in the menu.
        tap("Excluir")
        settle()
        confirm()
        waitFor { !shows("Can't wait to start.") }
        assertFalse(shows("Can't wait to start."))
        assertFalse(commentsOnServer(101).contains("Can't wait to start."))
    }

    @Test
    fun anotherUsersCommentIsReportedFromItsMenu() {
        openInModule(2, "Kitchen basics", "Knife skills")
        val comment = "Which knife do you recommend for beginners?"
        // Another user's comment offers reply, report and block, in that order.
        assertEquals(listOf("Responder", "Denunciar", "Bloquear usuário"), openMenu(comment))
        val dialog = pickAndConfirm("Denunciar")
        // The dialog's message must be the report_comment_message string.
        assertEquals(activity.getString(R.string.report_comment_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        waitFor { !shows(comment) }
        assertFalse(shows(comment))
    }

    @Test
    fun aCommentsLikeReachesTheServer() {
        openInModule(1, "Getting started", "Welcome to the course")
        // Reads has_like of the first comment in the server's JSON array, so this relies on the
        // own comment being listed first.
        fun liked() = commentsOnServer(101).let { com.google.gson.JsonParser.parseString(it).asJsonArray[0].asJsonObject["has_like"].asBoolean }
        val before = liked()
        (commentOptions("Can't wait to start.").parent as View).findViewById<View>(R.id.like_layout)!!.performClick()
        waitFor { liked() != before }
        // Any change counts: the starting state may be liked or not.
        assertTrue(liked() != before)
    }

    @Test
    fun aReplySentBeforeTheNotebookIsListedOnceOnReturn() {
        openInModule(1, "Getting started", "Welcome to the course")
        // Taps the first shown "Responder", which opens the reply input.
        tap("Responder")
        detail.binding.commentsOverlay.commentInput.editText.setText("See you in class")
        detail.binding.commentsOverlay.commentInput.binding.closeImage.performClick()
        waitFor { shows("See you in class") }
        settle()
        layout()
        detail.binding.recycler.findViewById<View>(R.id.bt_notebook)!!.performClick()
        waitFor { current is com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment && current!!.isResumed }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { current is LessonDetailFragment && current!!.isResumed && shows("See you in class") }
        settle(1_500)
        // Counting equal texts catches a reply listed twice after the comments reload on return.
        assertEquals(1, texts().count { it == "See you in class" })
    }

    @Test
    fun aLessonPutBackOnTheListStaysThereAfterANote() {
        openLesson(1, "The rule of thirds")
        // Listed means img_add is present but not shown. A missing view gives null, which is not
        // false, so it does not count as listed.
        fun listed() = run { layout(); detail.binding.recycler.findViewById<View>(R.id.img_add)?.isShown == false }
        // Lesson 104 is on Ana's list: one tap takes it off, "+ Lista" puts it back.
        repeat(2) { detail.binding.recycler.findViewById<View>(R.id.bt_add_to_my_list)!!.performClick(); settle(); waitFor { listed() == (it == 1) } }
        detail.binding.recycler.findViewById<View>(R.id.bt_notebook)!!.performClick()
        waitFor { (current as? com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment)?.isResumed == true }
        (current as com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment).binding.noteEdt.setText("Thirds")
        // action_save is the activity's menu item, clicked through the shadow as a toolbar tap
        // would be.
        shadowOf(activity).clickMenuItem(R.id.action_save)
        waitFor { current is LessonDetailFragment && current!!.isResumed }
        settle(1_500)
        // favorite on the server confirms the re-listing was not lost when the note was saved.
        assertEquals(true, lessonOnServer(104).favorite)
        assertTrue(listed())
        // Where "+ Lista" was, the listed mark has a drawing (res/raw/check_listed.json).
        assertTrue(detail.binding.recycler.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.check_animation)!!.composition != null)
    }

    @Test
    fun aNoteEmptiedFromItsLessonLeavesTheLesson() {
        openLesson(1, "The rule of thirds")
        // Each call lays out, taps "Anotar" and settles; what opens depends on whether a note
        // exists.
        fun notebook() = run { layout(); detail.binding.recycler.findViewById<View>(R.id.bt_notebook)!!.performClick(); settle() }
        fun write(text: String) {
            waitFor { (current as? com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment)?.isResumed == true }
            (current as com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment).binding.noteEdt.setText(text)
            shadowOf(activity).clickMenuItem(R.id.action_save)
        }
        notebook()
        write("Thirds")
        waitFor { current is LessonDetailFragment && current!!.isResumed }
        // The saved note opens to read; Editar, its text erased and saved, then back to the lesson.
        notebook()
        waitFor { (current as? com.garreno.app.ui.notebook.read_notebook.ReadNotebookFragment)?.isResumed == true }
        shadowOf(activity).clickMenuItem(R.id.action_edit)
        // Saving an empty text is what empties the note.
        write("")
        waitFor { (current as? com.garreno.app.ui.notebook.read_notebook.ReadNotebookFragment)?.isResumed == true }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { current is LessonDetailFragment && current!!.isResumed }
        settle(1_000)
        // The note is gone both on the server and in the lesson object the screen holds.
        assertEquals(null, lessonOnServer(104).annotation)
        assertEquals(null, detail.lesson.annotation)
        // "Anotar" starts a new note.
        notebook()
        waitFor { current is com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment }
        assertTrue(current is com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment)
    }

    @Test
    fun aFinishedQuizShowsItsScore() {
        openLesson(1, "Composition quiz")
        val quiz = current as QuizFragment
        // Five items are loaded, though only three questions are answered below.
        waitFor { quiz.quizAdapter?.itemCount == 5 }
        // Pressed once before the first question.
        quiz.binding.retryButton.performClick()
        for (answer in listOf("On a crossing of the thirds lines", "Aperture", "lead the eye to the subject")) {
            // The page on screen takes the button once it is resumed.
            waitFor { quiz.currentQuestionFragment?.get()?.question?.answers?.any { it.text == answer } == true && shownText(answer) != null }
            tap(answer)
            // The first press checks the answer, the second moves on.
            repeat(2) { quiz.binding.retryButton.performClick(); settle() }
        }
        waitFor { shows("3 of 3 right") }
        // Three right answers give the full score line.
        assertTrue(shows("3 of 3 right: +10 points!"))
        assertTrue(shows("Parabéns, Ana! Você concluiu o questionário."))
    }

    @Test
    fun theVideoPlayersAndTheLessonsButtonsEachShowTheirOwnImage() {
        openTheWelcomeVideo()
        // Waits until img_rate has a drawable, so the action row is bound.
        waitFor { layout(); detail.binding.recycler.findViewById<android.widget.ImageView>(R.id.img_rate)?.drawable != null }
        val controls = videoPlayer()!!.controlsBinding!!
        val actions = listOf(R.id.img_materials, R.id.img_add, R.id.img_rate, R.id.img_notebook, R.id.img_download, R.id.img_finish)
            .map { detail.binding.recycler.findViewById<android.widget.ImageView>(it)!! }
        for (row in listOf(listOf(controls.backButton, controls.lockButton, controls.shareButton, controls.downloadButton, controls.nextButton, controls.fullscreenButton), actions)) {
            // createdFromResId is the resource a drawable was inflated from; a view with no
            // drawable fails with its id name.
            val images = row.map { shadowOf(it.drawable ?: error("${it.resources.getResourceEntryName(it.id)} shows no image")).createdFromResId }
            // The row passes only if no two of its views share an image resource.
            assertEquals(row.size, images.distinct().size)
        }
    }

    @Test
    fun theVideosReduzirLeavesTheFullscreenItsAmpliarEntered() {
        // Once back from the notebook (the player starts again), each tap is taken once.
        openTheWelcomeVideoAfterANote()
        val button = videoPlayer()!!.controlsBinding!!.fullscreenButton
        // The first tap should show the exit icon and hide the list (full screen); the second
        // should show the enter icon and the list again.
        for ((word, listShown) in listOf(R.drawable.ic_exit_fullscreen to false, R.drawable.ic_fullscreen to true)) {
            button.performClick()
            settle()
            assertEquals(word, shadowOf(button.drawable).createdFromResId)
            assertEquals(listShown, detail.binding.recycler.isShown)
        }
    }


    @Test
    fun theVideosQualityButtonOpensTheLessonsSheetAndTheChosenQualityPlays() {
        // The decoder must be registered before the player reads the codec list; finally clears
        // the cached decoder info so later tests do not see it.
        addAvcDecoder()
        try {
            val player = openTheWelcomeVideo()
            val quality = videoPlayer()!!.controlsBinding!!.qualityButton
            // The stand-in's welcome video has two renditions, 32x32 and 16x16.
            waitFor { quality.visibility == View.VISIBLE }
            // Bottom sheets among the nav host's children; empty once the sheet is dismissed.
            val sheets = { activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.fragments.filterIsInstance<com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment>() }
            // Heights of the selected tracks in the first video group. Both renditions are
            // selected under auto, only one after a fixed choice.
            val playing = { player.currentTracks.groups.first { it.type == androidx.media3.common.C.TRACK_TYPE_VIDEO }.let { g -> (0 until g.length).filter(g::isTrackSelected).map { g.getTrackFormat(it).height } } }
            // 16p plays only that rendition; Automática then lets both be chosen again.
            for ((label, shown) in listOf("16p" to "16p", activity.getString(R.string.video_quality_auto) to "AUTO")) {
                waitFor { sheets().isEmpty() }
                quality.performClick()
                waitFor { sheets().isNotEmpty() }
                val sheet = sheets().single().requireDialog().window!!.decorView
                // The sheet's window is measured with AT_MOST height so it wraps its content
                // before its options are searched.
                sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                sheet.layout(0, 0, 1080, 1920)
                for (offered in listOf(activity.getString(R.string.video_quality_auto), "32p", "16p")) assertTrue(offered, find(sheet) { it is TextView && it.text.toString() == offered } != null)
                var option: View? = find(sheet) { it is TextView && it.text.toString() == label }
                // Climbs from the label to its clickable row, which throws if none is clickable.
                while (!option!!.isClickable) option = option.parent as View
                option.performClick()
                // 16p should leave only height 16 selected; auto should select both, 16 and 32,
                // once sorted.
                val heights = if (shown == "16p") listOf(16) else listOf(16, 32)
                waitFor { quality.text.toString() == shown && playing().sorted() == heights }
                assertEquals(shown, quality.text.toString())
                assertEquals(heights, playing().sorted())
            }
            // Automática gives back the player's starting cap.
            GlobalContext.get().get<androidx.media3.exoplayer.trackselection.DefaultTrackSelector>().parameters.run { assertEquals(1280 to 720, maxVideoWidth to maxVideoHeight) }
        } finally {
            androidx.media3.exoplayer.mediacodec.MediaCodecUtil.clearDecoderInfoCache()
        }
    }
}

/** An H.264 decoder as a phone has (Robolectric's codec list is empty): media3 then counts the video's tracks as playable. */
internal fun addAvcDecoder() {
    // Builds the capabilities of one video/avc decoder up to 1920x1080.
    val capabilities = org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
        .setMediaFormat(android.media.MediaFormat.createVideoFormat("video/avc", 1920, 1080))
        .setProfileLevels(arrayOf(android.media.MediaCodecInfo.CodecProfileLevel().apply { profile = 1; level = 2048 }))
        .setColorFormats(intArrayOf(0x7f420888)).build()
    // Adds it to the shadow codec list under the name avc.decoder.
    org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder().setName("avc.decoder").setCapabilities(capabilities).build())
    // Configures that decoder to copy each input buffer to its output, so frames pass through
    // without real decoding.
    org.robolectric.shadows.ShadowMediaCodec.addDecoder("avc.decoder", org.robolectric.shadows.ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output -> output.put(input) })
    // Clears media3's cached decoder lookups, so the next query sees the added codec.
    androidx.media3.exoplayer.mediacodec.MediaCodecUtil.clearDecoderInfoCache()
}
