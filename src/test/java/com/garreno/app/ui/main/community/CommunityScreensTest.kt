/*
 * Opens the community screens as real fragments inside main_nav_graph, hosted by
 * CommunityHostActivity, and checks what reaches BackendStub and what the screens then show. setUp
 * resets BackendStub and logs the seeded account in through a UserRepository built on the
 * SessionManager2 and PreferenceStore held by Koin's GlobalContext. Only then does it build the
 * activity, so the user is saved before any screen requests data. Each test calls show with a
 * destination and its arguments, then acts on views or calls fragment methods. Answers arrive on
 * other threads, so every check is preceded by waitFor or await, which idle the main looper until
 * a condition holds or 15 seconds pass.
 */
package com.garreno.app.ui.main.community

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.community.actions.PostViewHolder
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.community.create_post.CreatePostViewModel
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Hosts the bottom tabs' graph (main_nav_graph) from a given destination, as MainFragment's host does. */
class CommunityHostActivity : AppCompatActivity() {
    /**
     * Set by open; shown and the tests read it, so open must run first or the lateinit access
     * throws.
     */
    lateinit var host: NavHostFragment

    fun open(destination: Int, args: Bundle?) {
        // Each call builds a new container with a generated id and makes it the content view.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        host = NavHostFragment()
        // commitNow attaches the host at once, because NavHostFragment's navController exists only
        // after the fragment is created and the next line needs it. As primary navigation fragment
        // it also receives back presses.
        supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
        // Replacing the graph's start destination lets setGraph hand args straight to the wanted
        // screen as its start arguments, with nothing beneath it on the back stack.
        graph.setStartDestination(destination)
        host.navController.setGraph(graph, args)
    }

    /**
     * The last fragment in the host's child manager, which is the destination most recently shown;
     * last() throws on an empty list, so show waits for at least one fragment first.
     */
    val shown: Fragment get() = host.childFragmentManager.fragments.last()
}

/**
 * The community screens in the tabs' graph with their real view models (the app's Koin modules)
 * against the back-end stand-in, signed in as Ana (a member of the private tag 3).
 */
@RunWith(RobolectricTestRunner::class)
class CommunityScreensTest {
    private lateinit var activity: CommunityHostActivity

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val session = GlobalContext.get().get<SessionManager2>()
        val users = UserRepository(ApiServices.api(context, session), GlobalContext.get().get<PreferenceStore>())
        session.saveUser(users.login(LoginRequest("ana@example.com", "ana12345")).await<User>().data)
        activity = Robolectric.buildActivity(CommunityHostActivity::class.java).setup().get()
    }

    /** Runs the main looper until [done] holds (the stand-in answers on other threads). */
    private fun waitFor(done: () -> Boolean) {
        // Timing out does not fail here; the loop just stops and the caller's next assertion
        // reports the failure.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Idling runs the LiveData posts and fragment transactions queued on the main looper,
            // and the sleep gives the background threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One last idle flushes work posted after the condition was last checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> LiveData<*>.await(): Resource<T> {
        var last: Resource<T>? = null
        val observer = Observer<Any?> { last = it as Resource<T> }
        observeForever(observer)
        waitFor { last != null && last!!.status != Status.LOADING }
        removeObserver(observer)
        return last!!
    }

    /** Opens [destination] with [args] and returns its fragment once shown. */
    private fun show(destination: Int, args: Bundle?): Fragment {
        activity.open(destination, args)
        waitFor { activity.host.childFragmentManager.fragments.isNotEmpty() }
        return activity.shown
    }

    /**
     * Nulls in the adapter and posts without an id are dropped, so the list holds only real post
     * ids.
     */
    private fun postIds(fragment: BaseCommunityFragment) = fragment.postAdapter.items.mapNotNull { it?.id }

    @Test
    fun theFeedShowsTheFirstTagsPostsAndALikeReachesTheServer() {
        val feed = show(R.id.communityFragment, null) as CommunityFragment
        waitFor { postIds(feed).isNotEmpty() }
        // General (tag 1) comes first and is selected: its posts 2, 3 and 4.
        assertEquals(setOf(2, 3, 4), postIds(feed).toSet())

        // The concat adapter puts its other rows before the posts, so the gap between the two
        // counts is the position of the first post. For example, with 5 rows in all, 3 of them
        // posts and post 4 third among them, the position is 5 - 3 + 2 = 4.
        val position = feed.concatAdapter!!.itemCount - feed.postAdapter.itemCount + feed.postAdapter.items.indexOfFirst { it?.id == 4 }
        feed.binding.recycler.scrollToPosition(position)
        // Scrolling only requests a layout; the view holder exists once the looper has run it.
        waitFor { feed.binding.recycler.findViewHolderForAdapterPosition(position) != null }
        val holder = feed.binding.recycler.findViewHolderForAdapterPosition(position) as PostViewHolder
        // The test expects a click on the post's header to send the like through the fragment's
        // view model.
        holder.binding!!.header!!.performClick()
        val liked = feed.viewModel.likeResponse.await<Post>().data!!
        assertEquals(4, liked.id)
        assertEquals(true, liked.has_like)
        // A count of 1 from the server means post 4 started with no likes.
        assertEquals(1, liked.likes_count)
        // The stories row is filled from the feed's answer, and a post changed in its detail reaches the feed.
        assertEquals(true, feed.storiesAdapter!!.currentList.isNotEmpty())
        // sendBroadcastSync delivers on this thread before returning, so the next line can read
        // the adapter without waiting. The count of 9 differs from the server's, which shows the
        // value came from the broadcast.
        LocalBroadcastManager.getInstance(feed.requireContext()).sendBroadcastSync(Intent("POST_HAS_BEEN_UPDATED").putExtra("BR_POST_TO_UPDATE", liked.copy(likes_count = 9)))
        assertEquals(9, feed.postAdapter.items.first { it?.id == 4 }?.likes_count)
    }

    @Test
    fun choosingAnotherTagInTheStripShowsItsPosts() {
        val feed = show(R.id.communityFragment, null) as CommunityFragment
        // The first tag's posts must be in before switching. The wait after selectTag then
        // compares the exact set, since a non-empty check would already hold with the old posts.
        waitFor { postIds(feed).isNotEmpty() }
        // What a tap on the strip's "Announcements" does (MultiActionClickListener, case 3).
        feed.selectTag(feed.viewModel.tags.first { it.name == "Announcements" })
        // Announcements is tag 2: the welcome post, the live and a video.
        waitFor { postIds(feed).toSet() == setOf(1, 5, 7) }
        assertEquals(setOf(1, 5, 7), postIds(feed).toSet())
    }

    @Test
    fun aPrivateTagOpensItsOwnFeed() {
        val tag = CommunityTag(id = 3, name = "Photography students", private = true)
        // The tag goes in as the "selectedTag" parcelable. The feed must hold only post 6, and the
        // app bar must show the tag's name.
        val page = show(R.id.privateTagPostsFragment, Bundle().apply { putParcelable("selectedTag", tag) }) as PrivateTagPostsFragment
        waitFor { postIds(page).isNotEmpty() }
        assertEquals(listOf(6), postIds(page))
        assertEquals("Photography students", page.binding.appBar.name.text.toString())
    }

    @Test
    fun aTextPostIsPublishedUnderTheChosenTag() {
        val general = CommunityTag(id = 1, name = "General", private = false)
        val screen = show(R.id.createPostFragment, Bundle().apply { putParcelable("selectedTag", general) }) as CreatePostFragment
        screen.requireView().findViewById<EditText>(R.id.create_post_desc)!!.setText("Golden hour at the beach")
        val publish = screen.requireView().findViewById<View>(R.id.create_post_publish)!!
        // Publish is checked to be enabled with only a description filled in, before it is
        // clicked.
        assertEquals(true, publish.isEnabled)
        publish.performClick()

        // Koin's getViewModel with the fragment as owner resolves the instance the fragment itself
        // holds, so createResponse carries this click's result.
        val created = screen.getViewModel<CreatePostViewModel>().createResponse.await<Post>().data!!
        assertEquals("Golden hour at the beach", created.desc)
        assertEquals(1, created.tag?.id)
        // The image field opens the options sheet (main_nav_graph's create-post action).
        screen.requireView().findViewById<View>(R.id.create_post_image)!!.performClick()
        // The image field's click navigates, so the test waits until the nav controller's current
        // destination is the bottom sheet.
        waitFor { activity.host.navController.currentDestination?.id == R.id.bottomSheetDialogFragment }
        assertEquals(R.id.bottomSheetDialogFragment, activity.host.navController.currentDestination?.id)
    }

    @Test
    fun aCommentAndAReplyAreSentFromThePostDetail() {
        // Only the id is passed and the screen loads the rest; can_access turning true is the sign
        // the detail has arrived.
        val detail = show(R.id.postDetailFragment, Bundle().apply { putParcelable("post", Post(id = 4)) }) as PostDetailFragmentV2
        waitFor { detail.currentPost?.action?.can_access == true }
        val input = detail.binding.commentInputContainer.commentInput
        // The view model's comment LiveData, which send reads directly.
        val sent = detail.getViewModel().comment

        @Suppress("UNCHECKED_CAST")
        fun send(text: String): PostComment {
            input.getEditText().setText(text)
            input.binding.closeImage.performClick()
            waitFor { (sent.value as Resource<PostComment>?)?.data?.comment == text }
            return (sent.value as Resource<PostComment>).data!!
        }

        val comment = send("Me too, since October")
        // onReplyComment sets the reply target, so the second send must come back with
        // comment_reply_id equal to the first comment's id, still under post 4.
        detail.onReplyComment(comment)
        val reply = send("How is it going?")
        assertEquals(comment.id, reply.comment_reply_id)
        assertEquals(4, reply.post_or_lesson_id)
    }

    @Test
    fun aLiveCommentComesBackInTheLivesComments() {
        // The post already carries is_live and its polling_url in the arguments; the comment typed
        // and sent must reach the screen's comments list.
        val live = Post(id = 5, is_live = true, polling_url = "http://localhost:8080/app/posts/5/live")
        val screen = show(R.id.liveFragment, Bundle().apply { putParcelable("post", live) }) as LiveFragment
        screen.binding.commentInput.setText("Hello from the live")
        screen.binding.sendBtn.performClick()
        // Items in currentList are cast to PostComment? before their text is compared.
        waitFor { screen.commentsAdapter!!.currentList.any { (it as PostComment?)?.comment == "Hello from the live" } }
        assertEquals(true, screen.commentsAdapter!!.currentList.any { (it as PostComment?)?.comment == "Hello from the live" })
    }
}
