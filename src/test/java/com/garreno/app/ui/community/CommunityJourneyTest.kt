package com.garreno.app.ui.community

import android.app.AlertDialog as PlatformAlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.community.actions.PostViewHolder
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.CommunityFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.backend.BackendStub
import java.time.Duration

/**
 * The community (jobs 22-29) as a user goes through it: MainActivity signed in as Ana against the
 * back-end stand-in, then a tap on "Comunidade" in the bottom navigation.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityJourneyTest {
    private lateinit var activity: MainActivity

    @Before
    fun signedInStart() {
        BackendStub.start()
        BackendStub.reset()
        GlobalContext.get().get<SessionManager2>()
            .saveUser(User(id = 1, name = "Ana Souza", email = "ana@example.com", api_token = "ana-token-1f6c", terms_accepted = true, verified = true))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(2_500)
    }

    /** Runs the main looper for [millis] (the splash's hand-over, the stand-in's answers). */
    private fun settle(millis: Long = 500) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until [done] holds (at most 15 s). */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue("condition not reached", done())
    }

    private val shell: MainFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment

    /** The screen shown in the bottom tabs' host. */
    private val shown: Fragment
        get() = (shell.childFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment)
            .childFragmentManager.fragments.last()

    private fun openCommunity(): CommunityFragment {
        shell.mainBinding.bottomNavigationView.selectedItemId = R.id.communityFragment
        waitFor { (shown as? CommunityFragment)?.postAdapter?.items?.any { it?.id != null && it.id!! > 0 } == true }
        return shown as CommunityFragment
    }

    /** Scrolls the feed to post [id] and returns its row. */
    private fun row(feed: CommunityFragment, id: Int): PostViewHolder {
        val position = feed.concatAdapter!!.itemCount - feed.postAdapter.itemCount +
            feed.postAdapter.items.indexOfFirst { it?.id == id }
        feed.binding.recycler.scrollToPosition(position)
        waitFor { feed.binding.recycler.findViewHolderForAdapterPosition(position) is PostViewHolder }
        return feed.binding.recycler.findViewHolderForAdapterPosition(position) as PostViewHolder
    }

    private fun confirm() {
        val dialog = ShadowDialog.getLatestDialog()
        when (dialog) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is PlatformAlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        settle(200)
    }

    @Test
    fun theFeedShowsAnImagePostAndAPollTakesAVote() {
        val feed = openCommunity()
        // Ana's sunset photo (post 2) is laid out with its image in the media card.
        val image = row(feed, 2).binding!!
        assertEquals(View.VISIBLE, image.stats.visibility)
        assertEquals(View.VISIBLE, image.extraBadge.visibility)
        settle(300)
        assertTrue(image.extraBadge.height > 0)

        // A vote in the poll (post 3) reaches the stand-in (one vote in the seed) and the count reads in votes.
        val poll = row(feed, 3)
        settle(300)
        val option = poll.binding!!.gallery.findViewHolderForAdapterPosition(1)!!.itemView
        option.performClick()
        waitFor { feed.postAdapter.items.first { it?.id == 3 }?.hasVote == true }
        val voted = row(feed, 3).binding!!
        settle(300)
        assertEquals("2 votos", voted.extraFooterNote.text.toString())
    }

    @Test
    fun anOwnPostOffersDeleteAndIsDeleted() {
        val feed = openCommunity()
        row(feed, 2).binding!!.extraIconTwo.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val offered = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
        assertEquals(listOf(R.id.community_edit_post, R.id.community_delete_post), offered)

        menu.performIdentifierAction(R.id.community_delete_post, 0)
        confirm()
        waitFor { feed.postAdapter.items.none { it?.id == 2 } }
        // Someone else's post offers report and hide, not delete.
        row(feed, 4).binding!!.extraIconTwo.performClick()
        val other = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(listOf(R.id.community_report_post, R.id.community_hide_post),
            (0 until other.size()).map { other.getItem(it) }.filter { it.isVisible }.map { it.itemId })
    }
}
