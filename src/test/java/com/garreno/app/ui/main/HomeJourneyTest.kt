/*
 * Walks the full MainActivity from launch through home, product detail, search, favorites and
 * other tabs, reaching screens through views and adapters as a user's taps would. Each test starts
 * and resets BackendStub, may save a user on the Koin SessionManager2 so the app starts signed in,
 * and then launches the activity. settle advances the main looper's clock in 100 ms steps while
 * real time passes, so both network answers and delayed tasks run. Screens are reached through two
 * nav hosts: the activity's navigation_fragment holds MainFragment, whose own host shows the tab
 * screens.
 */
package com.garreno.app.ui.main

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.media3.session.MediaSessionService
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager2
import app.ui.productdetail.LessonAdapter
import app.ui.productdetail.ModuleAdapter
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.home.ProductsHorizontalWrapperAdapter
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.backend.BackendStub
import ui.home.LessonAdapter as HomeLessonAdapter
import ui.home.ProductAdapter
import ui.home.ProductViewHolder
import java.time.Duration

/**
 * Home, product detail, search and favorites from the start, signed in as ana, through
 * the views, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJourneyTest {

    @Before
    fun backEnd() {
        BackendStub.start()
        BackendStub.reset()
    }

    private fun start(signedIn: Boolean = true): MainActivity {
        // The user is saved before the activity exists, so the app reads a signed-in session on
        // start.
        if (signedIn) GlobalContext.get().get<SessionManager2>()
            .saveUser(User(id = 1, name = "Ana Souza", email = "ana@example.com", api_token = "ana-token-1f6c"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The default 2.5 s settle lets the home's first requests answer before a test looks at
        // the screen.
        settle()
        return activity
    }

    /** Lets the stand-in answer and the delayed tasks run. */
    private fun settle(millis: Long = 2_500) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock forward, so tasks posted with a delay also
            // run, which a plain idle would not do.
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * The activity host's primary fragment is assumed to be MainFragment, so the cast fails on any
     * other destination, for example while a lesson is open.
     */
    private fun MainActivity.shell(): MainFragment =
        supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment

    /** The screen shown in the shell's tab host. */
    private fun MainActivity.screen(): Fragment =
        shell().mainNavHostFragment.childFragmentManager.primaryNavigationFragment!!

    /**
     * Depth-first list with the view itself first, then each child's subtree in child order.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

    /** Scrolls the home to the row holding the product [name] and taps its card. */
    private fun MainActivity.tapHomeProduct(name: String) {
        val home = screen() as HomeFragment
        // The home's outer list is the RecyclerView with a ConcatAdapter, and each adapter in it
        // is one section.
        val rows = home.requireView().descendants().filterIsInstance<RecyclerView>().first { it.adapter is ConcatAdapter }
        val sections = (rows.adapter as ConcatAdapter).adapters
        // Finds the section whose product rows contain the product. If there is none, indexOfFirst
        // gives -1 and take throws.
        val section = sections.indexOfFirst { a -> (a as? ProductsHorizontalWrapperAdapter)?.currentList?.any { c -> c.products.orEmpty().any { it.name == name } } == true }
        // A section's first flat position is the sum of the item counts before it. For example,
        // sections of 1, 3 and 2 items put the third section at position 4.
        rows.scrollToPosition(sections.take(section).sumOf { it.itemCount })
        settle(300)
        // After the scroll, the inner horizontal list holding the product is attached and can be
        // found by its ProductAdapter.
        val list = home.requireView().descendants().filterIsInstance<RecyclerView>()
            .first { (it.adapter as? ProductAdapter)?.currentList?.any { p -> p.name == name } == true }
        // findViewHolderForAdapterPosition returns null for a card that is not laid out, and then
        // the cast fails the test.
        val position = (list.adapter as ProductAdapter).currentList.indexOfFirst { it.name == name }
        (list.findViewHolderForAdapterPosition(position) as ProductViewHolder).binding.card.performClick()
        // Gives the product detail 1.5 s to open and load.
        settle(1_500)
    }

    /** The lesson ids the product detail lists, in order. */
    private fun ProductDetailFragment.listedLessons(): List<Int?> =
        (binding.rvModules.adapter as ConcatAdapter).adapters
            .filterIsInstance<LessonAdapter>().flatMap { it.lessons.orEmpty().map { l -> (l as Lesson).id } }

    /** Taps the first row of the product detail's list whose holder matches [row]. */
    private fun ProductDetailFragment.tapRow(row: (RecyclerView.ViewHolder) -> Boolean) {
        // Measures the list 4000 px tall so rows further down are attached before the search.
        val list = binding.rvModules
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { row(list.getChildViewHolder(it)) }.performClick()
        settle(500)
    }

    /** Taps the header row of the module [name] on the product detail. */
    private fun ProductDetailFragment.tapModule(name: String) = tapRow { holder ->
        holder.bindingAdapter is ModuleAdapter &&
            (holder.bindingAdapter as ModuleAdapter).currentList.any { (it as com.garreno.persistence.model.Module).name == name }
    }

    /** Taps the row of the lesson [id] on the product detail. */
    private fun ProductDetailFragment.tapLesson(id: Int) = tapRow { holder ->
        ((holder.bindingAdapter as? LessonAdapter)?.lessons?.getOrNull(holder.bindingAdapterPosition) as? Lesson)?.id == id
    }

    @Test
    fun aModuleHeaderOpensAndClosesItsLessons() {
        val activity = start()
        activity.tapHomeProduct("Photography Basics")
        val detail = activity.screen() as ProductDetailFragment
        // "Getting started" comes closed, "Composition" open.
        assertEquals(listOf(104, 105, 106), detail.listedLessons())

        // Tapping the closed module's header inserts its lessons ahead of the open module's
        // lessons, and a second tap removes them.
        detail.tapModule("Getting started")
        assertEquals(listOf(101, 102, 103, 104, 105, 106), detail.listedLessons())

        detail.tapModule("Getting started")
        assertEquals(listOf(104, 105, 106), detail.listedLessons())
    }

    @Test
    fun aModuleHeaderStillOpensAfterComingBackFromALesson() {
        val activity = start()
        activity.tapHomeProduct("Photography Basics")
        (activity.screen() as ProductDetailFragment).tapLesson(104)
        settle()
        // The lesson opens on the activity-level graph above the shell, so activityNav is read
        // rather than the tab host.
        assertEquals(R.id.lessonDetailFragment, activity.activityNav().currentDestination?.id)
        // Back returns to the product detail, where the module header must still respond.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()

        val detail = activity.screen() as ProductDetailFragment
        detail.tapModule("Getting started")
        assertEquals(listOf(101, 102, 103, 104, 105, 106), detail.listedLessons())
    }

    @Test
    fun aGuestsFavoriteTapOnAProductOpensTheSignIn() {
        // No user is saved, so the app runs as a guest.
        val guest = start(signedIn = false)
        guest.tapHomeProduct("Photography Basics")
        (guest.screen() as ProductDetailFragment).binding.header.favoriteIcon.performClick()
        settle(500)
        // The sign-in screen is a destination of the activity-level graph.
        assertEquals(R.id.authFragment, guest.activityNav().currentDestination?.id)
    }

    @Test
    fun theProductHeaderShowsTheCoverAndTheNameOnlyInTheCollapsedToolbar() {
        val activity = start()
        activity.tapHomeProduct("Photography Basics")
        val header = (activity.screen() as ProductDetailFragment).binding.header
        // The cover is loaded over the placeholder shape.
        assertTrue(header.productImage.drawable is BitmapDrawable)
        // Expanded: the collapsing layout draws no title over the buttons, the toolbar's is clear.
        assertFalse(header.collapsingToolbar.isTitleEnabled)
        assertEquals("Photography Basics", header.toolbar.title)
        // Alpha 0 means the toolbar's title is present but transparent while the bar is expanded.
        assertEquals(0, Color.alpha(toolbarTitle(header.toolbar).currentTextColor))

        // Collapses the bar without animation. After settle, the title's alpha must reach the full
        // 255.
        header.appBar.setExpanded(false, false)
        settle(500)
        assertEquals(255, Color.alpha(toolbarTitle(header.toolbar).currentTextColor))
    }

    /**
     * Takes the first TextView under the toolbar whose text equals the title, and throws if there
     * is none.
     */
    private fun toolbarTitle(toolbar: Toolbar): TextView =
        toolbar.descendants().filterIsInstance<TextView>().first { it.text == toolbar.title }

    /** Opens search from the home's search button. */
    private fun MainActivity.openSearch(): SearchFragment {
        // button_search is looked up on the screen currently shown, which is expected to be the
        // home.
        screen().requireView().findViewById<View>(R.id.button_search)!!.performClick()
        settle()
        return screen() as SearchFragment
    }

    /**
     * This is the activity-level controller, as opposed to the tabs' controller inside
     * MainFragment.
     */
    private fun MainActivity.activityNav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController

    /** Taps the lesson card of lesson [id] in a horizontal row of the screen shown. */
    private fun MainActivity.tapLessonCard(id: Int) {
        // Finds the horizontal list whose lesson adapter holds the id, and throws if no such list
        // is on screen.
        val list = screen().requireView().descendants().filterIsInstance<RecyclerView>()
            .first { (it.adapter as? HomeLessonAdapter)?.currentList?.any { l -> l.id == id } == true }
        val position = (list.adapter as HomeLessonAdapter).currentList.indexOfFirst { it.id == id }
        // !! fails the test when the card is not laid out.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(1_500)
    }

    @Test
    fun searchOpensWithResultsInsteadOfAnError() {
        val search = start().openSearch()
        assertEquals(View.GONE, search.requireView().findViewById<View>(R.id.layout_error)!!.visibility)
        assertEquals(View.VISIBLE, search.requireView().findViewById<View>(R.id.recycler_search)!!.visibility)
        // A positive item count shows that results arrived.
        assertTrue(search.concatAdapter.itemCount > 0)
    }

    /** A lesson's player binds the app's media session service, as on a phone. */
    private fun bindMediaService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // create runs onCreate. onBind's binder is registered for this component, so the player's
        // bind reaches this same instance.
        mediaService = Robolectric.buildService(MediaService::class.java).create()
        val service = mediaService!!.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, service.javaClass), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
    }

    /**
     * Stays null unless bindMediaService ran.
     */
    private var mediaService: ServiceController<MediaService>? = null

    @After
    fun stopMediaService() {
        mediaService?.destroy()
    }

    @Test
    fun theContinueWatchingRowAndALessonFoundBySearchOpenTheLesson() {
        // The service is bound before start, so it is in place when the lesson's player binds.
        bindMediaService()
        val activity = start()
        // The home's first row: lesson 103, 40 % seen by ana.
        activity.tapLessonCard(103)
        assertEquals(R.id.lessonDetailFragment, activity.activityNav().currentDestination?.id)
        // The lesson detail's back stack entry carries the whole Lesson under "lesson".
        assertEquals(103, activity.activityNav().currentBackStackEntry!!.arguments!!.getParcelable<Lesson>("lesson")!!.id)
        // Pops back to the shell before opening search.
        activity.activityNav().popBackStack()
        settle(1_000)

        val search = activity.openSearch()
        // Typing into the field starts the search, and the 2.5 s settle covers any delay and the
        // answer.
        search.requireView().findViewById<EditText>(R.id.edit_search)!!.setText("welcome")
        settle(2_500)
        activity.tapLessonCard(101)
        assertEquals(R.id.lessonDetailFragment, activity.activityNav().currentDestination?.id)
        assertEquals(101, activity.activityNav().currentBackStackEntry!!.arguments!!.getParcelable<Lesson>("lesson")!!.id)
    }

    @Test
    fun theHomeTagRowFiltersTheCategories() {
        val activity = start()
        val home = activity.screen() as HomeFragment
        // The tag chips are looked up inside the home's contentView.
        val chips = home.contentView!!.findViewById<RecyclerView>(R.id.recycler)!!
        assertEquals(View.VISIBLE, chips.visibility)
        val favorites = chips.descendants().filterIsInstance<TextView>().first { it.text == "Favorites" }
        // Exactly two chips are expected, in this order.
        assertEquals(listOf("My courses", "Favorites"),
            chips.descendants().filterIsInstance<TextView>().map { it.text.toString() })

        favorites.performClick()
        settle(1_000)
        // Only the courses ana marked as favorite (Home Cooking Essentials), under the tag's categories.
        val shown = home.viewModel.filterCategoriesByTag(home.viewModel.home)
        // Two categories are expected, 12 first and then 10.
        assertEquals(listOf(12, 10), shown.map { it.id })
        assertEquals(listOf("Home Cooking Essentials"), shown.flatMap { it.products.orEmpty() }.map { it.name }.distinct())
    }

    @Test
    fun favoritesAsAGuestOfferALabelledRetry() {
        val guest = start(signedIn = false)
        // Setting the selected item navigates the tab host as a tap on the bottom bar would.
        guest.shell().mainBinding.bottomNavigationView.selectedItemId = R.id.favoriteFragment
        settle()
        val retry = guest.screen().requireView().findViewById<TextView>(R.id.try_again_button)!!
        // The retry button's parent must be visible, not only the button itself.
        assertEquals(View.VISIBLE, (retry.parent as View).visibility)
        assertEquals("Tentar novamente", retry.text.toString())
    }

    @Test
    fun favoriteLessonCardsSpanTheListWithTheTextBelowTheThumbnail() {
        val activity = start()
        activity.shell().mainBinding.bottomNavigationView.selectedItemId = R.id.favoriteFragment
        settle()
        val list = activity.screen().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The signed-in user is expected to have two favorite cards.
        assertEquals(2, list.childCount)
        val card = list.getChildAt(0)
        // Uses integer arithmetic, so for a 1080 px list the card must be wider than 810 px.
        assertTrue(card.width > list.width * 3 / 4)
        val image = card.findViewById<View>(R.id.image)!!
        val title = card.findViewById<View>(R.id.textContainer)!!
        // A text container top at or below the image's bottom places the text under the thumbnail
        // rather than beside it.
        assertTrue(title.top >= image.bottom)
    }

    /** The toolbar title: the toolbar's own text, at a toolbar's size, inside the bar. */
    private fun assertPlainToolbarTitle(screen: Fragment, title: String) {
        val collapsing = screen.requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)!!
        assertFalse(collapsing.isTitleEnabled)
        val toolbar = collapsing.findViewById<Toolbar>(R.id.toolbar)!!
        val text = toolbarTitle(toolbar)
        assertEquals(title, text.text.toString())
        // 22 sp is converted to pixels with the scaled density, and the title's size may not
        // exceed it.
        assertTrue(text.textSize <= 22 * screen.resources.displayMetrics.scaledDensity)
        // The title's bounds must lie within the toolbar's height.
        assertTrue(text.top >= 0 && text.bottom <= toolbar.height)
    }

    @Test
    fun toolbarTitlesAreDrawnByTheToolbarAtItsSize() {
        val activity = start()
        activity.tapHomeProduct("Photography Basics")
        (activity.screen() as ProductDetailFragment).binding.header.btnDescription.performClick()
        settle(1_000)
        // btnDescription opens the course details screen, whose toolbar title is checked here.
        assertPlainToolbarTitle(activity.screen(), "Detalhes do curso")

        activity.shell().mainBinding.bottomNavigationView.selectedItemId = R.id.notificationFragment
        settle()
        assertPlainToolbarTitle(activity.screen(), "Notificações")
    }
}
