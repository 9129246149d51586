package com.garreno.app.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager2
import app.ui.productdetail.LessonAdapter
import app.ui.productdetail.ModuleAdapter
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.Lesson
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
import ui.home.ProductAdapter
import ui.home.ProductViewHolder
import java.time.Duration

/**
 * Home, product detail, search and favorites (issue 9) from the start, signed in as ana, through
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
        if (signedIn) GlobalContext.get().get<SessionManager2>()
            .saveUser(User(id = 1, name = "Ana Souza", email = "ana@example.com", api_token = "ana-token-1f6c"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        return activity
    }

    /** Lets the stand-in answer and the delayed tasks run. */
    private fun settle(millis: Long = 2_500) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun MainActivity.shell(): MainFragment =
        supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment

    /** The screen shown in the shell's tab host. */
    private fun MainActivity.screen(): Fragment =
        shell().mainNavHostFragment.childFragmentManager.primaryNavigationFragment!!

    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

    /** Taps the home card of the product [name]. */
    private fun MainActivity.tapHomeProduct(name: String) {
        val list = screen().requireView().descendants().filterIsInstance<RecyclerView>()
            .first { (it.adapter as? ProductAdapter)?.currentList?.any { p -> p.name == name } == true }
        val position = (list.adapter as ProductAdapter).currentList.indexOfFirst { it.name == name }
        (list.findViewHolderForAdapterPosition(position) as ProductViewHolder).binding.card.performClick()
        settle(1_500)
    }

    /** The lesson ids the product detail lists, in order. */
    private fun ProductDetailFragment.listedLessons(): List<Int?> =
        (binding.rvModules.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters
            .filterIsInstance<LessonAdapter>().flatMap { it.lessons.orEmpty().map { l -> (l as Lesson).id } }

    /** Taps the header row of the module [name] on the product detail. */
    private fun ProductDetailFragment.tapModule(name: String) {
        val list = binding.rvModules
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { child ->
            val holder = list.getChildViewHolder(child)
            holder.bindingAdapter is ModuleAdapter &&
                (holder.bindingAdapter as ModuleAdapter).currentList.any { (it as com.garreno.persistence.model.Module).name == name }
        }
        row.performClick()
        settle(500)
    }

    @Test
    fun aModuleHeaderOpensAndClosesItsLessons() {
        val activity = start()
        activity.tapHomeProduct("Photography Basics")
        val detail = activity.screen() as ProductDetailFragment
        // "Getting started" comes closed, "Composition" open.
        assertEquals(listOf(104, 105, 106), detail.listedLessons())

        detail.tapModule("Getting started")
        assertEquals(listOf(101, 102, 103, 104, 105, 106), detail.listedLessons())

        detail.tapModule("Getting started")
        assertEquals(listOf(104, 105, 106), detail.listedLessons())
    }
}
