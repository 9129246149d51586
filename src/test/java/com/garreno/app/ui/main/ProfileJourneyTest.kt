/*
 * Drives MainActivity end to end under Robolectric, with BackendStub started and reset before each
 * test. Each test calls start, which logs a user in through the repository, saves the answer in
 * the session, builds the activity and waits for the home avatar. The tests then click real views,
 * menu items and dialog buttons, and check nav destinations, shown texts, started intents and
 * session state. Navigation has two levels: the activity's nav host holds MainFragment (shell),
 * whose own host holds the tabs' screens (screen, destination). Every tap ends with settle, so
 * stub answers and posted work land before the next check.
 */
package com.garreno.app.ui.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.garreno.app.api.Resource
import com.garreno.app.await
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.main.raldetro.CastTVFragment
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.TVConnectionResponse
import com.garreno.persistence.model.User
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
import stubs.backend.BackendStub
import java.time.Duration

/**
 * The profile and its screens from the start: MainActivity signed in against the
 * back-end stand-in, the profile opened from the home's avatar, used through its views.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJourneyTest {
    /**
     * The tests expect the stub to accept these credentials; the log-in answer, not this object,
     * is what goes into the session.
     */
    private val ana = User(email = "ana@example.com", password = "ana12345")
    private val bruno = User(email = "bruno@example.com", password = "bruno123")

    /**
     * Set only by start, so each test calls start before touching the activity or any helper that
     * reads it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun backEnd() {
        // Reset follows start so account deletions, saved notes or photos from one test don't
        // change what the next test sees.
        BackendStub.start()
        BackendStub.reset()
    }

    /** Starts the app with [user] signed in (the session holds the user the log-in answered). */
    private fun start(user: User) {
        // await blocks until the repository answers; login.data is passed to saveUser as it comes
        // back.
        val login = GlobalContext.get().get<UserRepository>().login(LoginRequest(user.email, user.password)).await()
        GlobalContext.get().get<SessionManager2>().saveUser(login.data)
        // The session is filled before the activity is built, so MainActivity opens signed in;
        // setup runs it through create, start, resume and visible.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Until the shell shows the home's avatar (slower on a busy machine).
        val end = System.currentTimeMillis() + 15_000
        // do-while settles at least once (1.5 s) before checking. The safe-call chain gives null
        // while the nav host or shell isn't there yet, and `!= true` counts null as not shown.
        // There is no assertion: if 15 s pass, later lookups fail instead. Example: a home that
        // needs 2 s to show its avatar takes two settle rounds, about 3 s.
        do settle() while (System.currentTimeMillis() < end && (activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)
            ?.childFragmentManager?.primaryNavigationFragment as? MainFragment)?.view?.findViewById<View>(R.id.button_avatar)?.isShown != true)
    }

    /**
     * Lets the stand-in answer and delayed work run, the main looper's clock kept near the real one
     * (a snackbar stays up, and the home's timers don't outrun the taps).
     */
    private fun settle(millis: Long = 1_500) {
        // Each round moves the looper's clock 20 ms and runs what is due, then sleeps 20 real ms
        // so the stub's threads can answer. The default 1 500 ms gives at most 75 rounds.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Throws when the activity's top screen isn't MainFragment, for example on a lesson detail, so
     * those tests read the activity's host directly instead.
     */
    private fun shell(): MainFragment =
        activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment

    /** The screen on top of the tabs' host. */
    private fun screen(): Fragment =
        shell().mainNavHostFragment.childFragmentManager.primaryNavigationFragment!!

    /**
     * Reads the tabs' controller, not the activity's; null when it has no current destination.
     */
    private fun destination(): Int? = shell().mainNavController.currentDestination?.id

    /**
     * Depth first over the view tree; a view that isn't VISIBLE hides its whole subtree. Buttons
     * and edit fields count, since they are TextViews.
     */
    private fun shownTexts(view: View = activity.window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * performClick runs the listener at once; settle then gives navigation and requests time to
     * finish.
     */
    private fun tap(view: View) {
        view.performClick()
        settle()
    }

    /** Taps the shown row holding [text] (its first clickable parent). */
    private fun tapText(text: String, root: View = activity.window.decorView) {
        // findViewsWithText matches case-insensitively on a part of the text, so a row whose text
        // only contains [text] is found too.
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // The failure message lists the shown texts, which helps when a label changes.
        var view: View = found.firstOrNull { it.isShown } ?: throw AssertionError("no '$text' in ${shownTexts(root)}")
        // Climbs from the matched TextView to the nearest ancestor with a click listener, usually
        // the row layout.
        while (!view.hasOnClickListeners()) view = view.parent as View
        tap(view)
    }

    /** The home's avatar opens the profile. */
    private fun openProfile(): ProfileFragment {
        tap(shell().requireView().findViewById<View>(R.id.button_avatar)!!)
        // Confirms the avatar led to the profile before the cast below.
        assertEquals(R.id.accountFragment, destination())
        return screen() as ProfileFragment
    }

    @Test
    fun settingsRowsOpenTheConfiguredPages() {
        start(ana)
        // negativeButton on the profile's binding is the one that opens the settings.
        tap(openProfile().profileBinding.negativeButton)
        assertEquals(R.id.settingsFragment, destination())
        val settings = screen().requireView()
        // nextStartedActivity pops Robolectric's queue, so each assertion sees only the intent
        // from the tap just before it.
        val shadow = shadowOf(activity)

        // The configs' support button is a row above the others, and opens its page.
        val help = settings.findViewById<TextView>(R.id.caption_text)!!
        assertEquals("Help center", help.text.toString())
        tap(settings.findViewById<View>(R.id.content_layout)!!)
        // The help page's URL comes from the stub's configs.
        assertEquals("http://localhost:8080/files/pages/faq.html", shadow.nextStartedActivity?.data?.toString())

        // The privacy and terms rows open the configs' pages.
        tap(settings.findViewById<View>(R.id.engineering_section)!!)
        // engineering_section is the row expected to open the privacy page, and
        // privacy_policy_section the terms page.
        assertEquals("http://localhost:8080/files/pages/privacy.html", shadow.nextStartedActivity?.data?.toString())
        tap(settings.findViewById<View>(R.id.privacy_policy_section)!!)
        assertEquals("http://localhost:8080/files/pages/terms.html", shadow.nextStartedActivity?.data?.toString())
    }

    @Test
    fun myPurchasesShowWhenEachProductWasBoughtAndUntilWhen() {
        start(ana)
        openProfile()
        tapText("Minhas compras")
        val shown = shownTexts()
        // The list of shown texts is the failure message.
        assertTrue(shown.toString(), shown.contains("Photography Basics"))
        for (label in listOf("Comprado em", "Válido até")) {
            // first throws when no shown text starts with the label; the check is only that a
            // digit follows, so the date's format and locale don't matter.
            val text = shown.first { it.startsWith(label) }
            assertTrue(text, text.any(Char::isDigit))
        }
    }

    @Test
    fun certificatesShowTheirCompletionDate() {
        start(ana)
        openProfile()
        tapText("Certificados")
        assertEquals(R.id.certificatesFragment, destination())
        val concluded = shownTexts().first { it.startsWith("Concluído em") }
        assertTrue(concluded, concluded.any(Char::isDigit))
    }

    @Test
    fun theSubscriptionDetailShowsItsDates() {
        // bruno is the user with a subscription in the stub's data.
        start(bruno)
        openProfile()
        tapText("Minhas assinaturas")
        tapText("Finance Club monthly")
        assertEquals(R.id.subscriptionDetailFragment, destination())
        val shown = shownTexts()
        for (label in listOf("Assinado em", "Expira em")) {
            val text = shown.first { it.startsWith(label) }
            assertTrue(text, text.any(Char::isDigit))
        }
    }

    /** The edit form's photo sheet, as the photo card opens it, and the option with [label] tapped. */
    private fun pickPhotoSource(label: String) {
        // The photo card adds the sheet to the tabs host's fragment manager, so the newest
        // fragment there is taken as the sheet.
        tap((screen() as EditProfileFragment).getBinding().card)
        val sheet = shell().mainNavHostFragment.childFragmentManager.fragments.last() as DialogFragment
        // The dialog is its own window, outside the activity's decor view, so the search starts at
        // the dialog's decor view.
        tapText(label, sheet.requireDialog().window!!.decorView)
    }

    @Test
    fun thePhotoSheetOpensTheCameraOrTheGalleryAndTheSavedPhotoIsServed() {
        start(ana)
        tap(openProfile().profileBinding.positiveButton)
        assertEquals(R.id.editProfileFragment, destination())
        val shadow = shadowOf(activity)

        pickPhotoSource("Galeria")
        // The gallery option starts a GET_CONTENT picker for a result.
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.nextStartedActivityForResult.intent.action)

        // FileProvider keeps its roots in a static cache, which in this JVM may still hold an
        // earlier test's data directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The camera option needs a FileProvider URI for the form's file, so it runs only after
        // the cache is cleared.
        pickPhotoSource("Câmera")
        val capture = shadow.nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The camera writes its picture into the file the form gave it.
        val edit = screen() as EditProfileFragment
        // viewModel.file is set when the camera option ran; a 64×64 JPEG at quality 90 makes the
        // upload a real image.
        edit.viewModel.file!!.outputStream().use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Data is null because the camera's output is the file written above, not the result
        // intent.
        shadow.receiveResult(capture, Activity.RESULT_OK, null)
        settle()
        // Submitting uploads the photo and returns to the profile.
        tap(edit.getBinding().submitButton)
        assertEquals(R.id.accountFragment, destination())

        // The saved user's picture is a URL the stand-in serves.
        val image = GlobalContext.get().get<SessionManager2>().getLoggedUser()!!.image!!
        assertTrue(image, image.startsWith("http://localhost:8080/files/profile/"))
        // A real HTTP request to the stub checks that the saved URL is served as a JPEG.
        val connection = URL(image).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertEquals("image/jpeg", connection.contentType)
    }

    @Test
    fun aDeletedAccountLeavesTheFormForTheLogIn() {
        // A kept lesson, whose file goes with the account's data.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // A file in filesDir plus a download record pointing at it, so the test can check that
        // deleting the account removes the file.
        val kept = java.io.File(app.filesDir, "101_welcome.mp4").apply { writeText("video") }
        // runBlocking finishes the insert before start builds the activity.
        kotlinx.coroutines.runBlocking {
            com.garreno.persistence.download.DownloadManager2.insertDownload(app, com.garreno.persistence.model.DownloadItem().apply {
                lesson_id = 101; download_status = 3; download_path = kept.absolutePath
            })
        }
        start(ana)
        tap(openProfile().profileBinding.positiveButton)
        // The delete entry is in the edit form's options menu.
        shadowOf(activity).clickMenuItem(R.id.edit_profile_delete_account)
        // A short settle gives the confirmation dialog time to show.
        settle(300)
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        // After deletion the tabs' controller shows the auth screen and the session is signed out.
        assertEquals(R.id.authFragment, destination())
        assertEquals(false, GlobalContext.get().get<SessionManager2>().isLoggedIn())
        assertFalse(kept.exists())
    }

    @Test
    fun aWrongCurrentPasswordShowsTheServersMessage() {
        start(bruno)
        tap(openProfile().profileBinding.positiveButton)
        shadowOf(activity).clickMenuItem(R.id.edit_profile_change_password)
        settle()
        assertEquals(R.id.changePasswordFragment, destination())
        val form = screen().requireView()
        // first_edit takes the current password and second_edit the new one.
        form.findViewById<TextView>(R.id.first_edit)!!.text = "not-my-password"
        form.findViewById<TextView>(R.id.second_edit)!!.text = "bruno456"
        tap(form.findViewById<View>(R.id.action_button)!!)

        // The message text must come from the stub's answer, shown on screen.
        assertTrue(shownTexts().toString(), shownTexts().contains("The current password is wrong"))
    }

    @Test
    fun theLessonCardsNotebookButtonStartsANoteForTheLesson() {
        start(ana)
        // The activity-level controller, separate from the tabs' one that destination reads.
        val activityNav = (activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController
        // A lesson row opens the lesson through its routing screen; 104 is an HTML lesson ana has no note on.
        activityNav.navigate(R.id.getLessonFragment, bundleOf("lesson_id" to 104))
        settle()
        assertEquals(R.id.lessonDetailFragment, activityNav.currentDestination?.id)
        // The detail sits on the activity's host, where shell() can't be used.
        val detail = activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment as LessonDetailFragment
        // findViewById returns the first notebook button in the list.
        tap(detail.binding.recycler.findViewById<View>(R.id.bt_notebook)!!)

        assertEquals(R.id.editNotebookFragment, activityNav.currentDestination?.id)
        val edit = activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        edit.requireView().findViewById<TextView>(R.id.note_edt)!!.text = "Thirds: place the horizon on a line"
        shadowOf(activity).clickMenuItem(R.id.action_save)
        settle()
        // Reads the notebook back from the stub, so the note is checked as saved on the server.
        val notes = GlobalContext.get().get<UserRepository>().getNotebook().await().data!!
        assertTrue(notes.any { it.lesson_id == 104 && it.annotation == "Thirds: place the horizon on a line" })

        // The lesson holds the saved note: its notebook button opens it to read.
        tap(detail.binding.recycler.findViewById<View>(R.id.bt_notebook)!!)
        assertEquals(R.id.readNotebookFragment, activityNav.currentDestination?.id)
        assertTrue(shownTexts().contains("Thirds: place the horizon on a line"))
    }

    @Test
    fun anEditedNoteShowsItsNewTextOnTheReadScreen() {
        start(ana)
        openProfile()
        tapText("Meu caderno")
        // A note from the stub's data for ana.
        tapText("f/1.8 for portraits, f/8 for landscapes.")
        shadowOf(activity).clickMenuItem(R.id.action_edit)
        settle()
        val edit = activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        edit.requireView().findViewById<TextView>(R.id.note_edt)!!.text = "f/2 for portraits"
        shadowOf(activity).clickMenuItem(R.id.action_save)
        settle()

        // After saving, the activity's top screen is the read screen again.
        val read = activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        assertEquals(R.id.readNotebookFragment, read.findNavController().currentDestination?.id)
        assertTrue(shownTexts().toString(), shownTexts().contains("f/2 for portraits"))
    }

    @Test
    fun notificationRowsOpenTheirScreens() {
        start(ana)
        val activityNav = (activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController
        // Selecting the tab switches the tabs' controller to the notifications.
        shell().mainBinding.bottomNavigationView.selectedItemId = R.id.notificationFragment
        settle()
        /** Back to the notifications, then the row titled [title]. */
        fun openRow(title: String) {
            // Goes up one step: on the activity's controller when a row opened a screen there,
            // else on the tabs' controller when a row changed the tab. One step is enough because
            // each row here opens a single screen.
            if (activityNav.currentDestination?.id != R.id.bottomNavigationViewFragment) activityNav.navigateUp()
            else if (destination() != R.id.notificationFragment) shell().mainNavController.navigateUp()
            settle()
            tapText(title)
        }

        // This row opens inside the tabs.
        openRow("Welcome to Garreno")
        assertEquals(R.id.productDetailFragment, destination())

        // Lesson 105 is a quiz: the lesson opens the screen of its type.
        openRow("New lesson")
        // The quiz opens on the activity's controller, above the tabs.
        assertEquals(R.id.quizFragment, activityNav.currentDestination?.id)

        openRow("Carla commented on your post")
        // The comment's post also opens above the tabs.
        assertEquals(R.id.postDetailFragmentV2, activityNav.currentDestination?.id)

        // A timeline link that ends in no post number opens nothing and keeps the list.
        activityNav.navigateUp()
        settle()
        (screen() as com.garreno.app.ui.main.notifications.NotificationsFragment)
            .onNotificationClick(com.garreno.persistence.model.Notification(url = "garreno://timeline/latest"))
        settle()
        // The tab stays on the notifications.
        assertEquals(R.id.notificationFragment, destination())
    }

    @Test
    fun backFromAPostOpenedByANotificationStaysOnTheNotifications() {
        start(ana)
        val activityNav = (activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController
        shell().mainBinding.bottomNavigationView.selectedItemId = R.id.notificationFragment
        settle()
        tapText("Carla commented on your post")
        assertEquals(R.id.postDetailFragmentV2, activityNav.currentDestination?.id)

        // The post's back arrow.
        tap(activity.findViewById<View>(R.id.back_button)!!)
        // The back arrow pops the post, and the tabs keep their notifications tab.
        assertEquals(R.id.bottomNavigationViewFragment, activityNav.currentDestination?.id)
        assertEquals(R.id.notificationFragment, destination())
    }

    @Test
    fun onAVideoLessonNaTvSendsItToTheTvPairedByKey() {
        val session = GlobalContext.get().get<SessionManager2>()
        // Pairs key tv42ab with the stub before start, and the session keeps the same key.
        GlobalContext.get().get<UserRepository>().connectTV("tv42ab", "1").await()
        session.saveCode("tv42ab")
        start(ana)
        shell().mainBinding.bottomNavigationView.selectedItemId = R.id.notificationFragment
        settle()
        tapText("Welcome to Garreno")
        tapText("Getting started")
        // The lesson's tap shows a dialog of play options.
        tapText("Welcome to the course")

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The label is searched across all three button slots rather than assumed at one.
        val buttons = listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE).map(dialog::getButton)
        // Playing on the TV keeps the product detail open.
        tap(buttons.first { it.text == "Na TV" })
        assertEquals(R.id.productDetailFragment, destination())
        // The stub's answer is read from the shell's view model.
        assertEquals("Playing on the TV: Welcome to the course", ((shell().viewModel.playOnTvResult.value as Resource<*>).data as TVConnectionResponse).msg)

        // The session shows on the home's TV button, which asks whether to end it; ending it clears it.
        shell().mainBinding.bottomNavigationView.selectedItemId = R.id.homeFragment
        settle()
        val tv = screen().requireView().findViewById<ImageView>(R.id.button_cast)!!
        // createdFromResId tells which drawable the cast button shows while connected.
        assertEquals(R.drawable.ic_cast, shadowOf(tv.drawable).createdFromResId)
        tap(tv)
        val broadcast = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's text carries the lesson's title.
        assertTrue(shownTexts(broadcast.window!!.decorView).contains("Transmitindo para Welcome to the course"))
        tap(broadcast.getButton(DialogInterface.BUTTON_POSITIVE))
        // Ending the session switches the icon and leaves the session disconnected.
        assertEquals(R.drawable.ic_cast_disconnected, shadowOf(tv.drawable).createdFromResId)
        assertFalse(session.isConnected)
    }

    @Test
    fun withATvSessionOnTheCastScreensBackAndArrowLeaveThem() {
        val session = GlobalContext.get().get<SessionManager2>()
        session.saveCode("tv42ab")
        start(ana)
        // The title is set straight on the session after start.
        session.sessionTitle.value = "Knife skills"
        val activityNav = (activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController
        // Two ways out of the cast screen: system back, and the toolbar's first ImageButton child,
        // its navigation button.
        for (leave in listOf<(Fragment) -> Unit>({ activity.onBackPressedDispatcher.onBackPressed() },
                { (it as CastTVFragment).binding.toolbarBinding.toolbar.run { (0 until childCount).map(::getChildAt).first { it is ImageButton } }.performClick() })) {
            // After start, and after each way out, the top tab is the home with its cast button.
            tap(screen().requireView().findViewById<ImageView>(R.id.button_cast)!!)
            // The neutral button opens the cast screen on the activity's controller.
            tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL))
            assertEquals(R.id.castTVFragment, activityNav.currentDestination?.id)
            leave(activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!)
            settle()
            // Both ways must return to the tabs shell, which the second round's start relies on.
            assertEquals(R.id.bottomNavigationViewFragment, activityNav.currentDestination?.id)
        }
    }

    @Test
    fun eachOfCarlasPurchasesShowsUntilWhenItIsValid() {
        // Carla is the user with two purchases.
        start(User(email = "carla@garreno.example", password = "carla123"))
        openProfile()
        tapText("Minhas compras")
        val valid = shownTexts().filter { it.startsWith("Válido até") }
        // Exactly two validity lines; the message lists all shown texts.
        assertEquals(shownTexts().toString(), 2, valid.size)
        for (text in valid) assertTrue(text, text.any(Char::isDigit))
    }
}
