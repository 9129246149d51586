/*
 * Drives MainActivity through the community feed, post details, lives, the video player, stories
 * and the ranking, against BackendStub's HTTP server, with a user saved in SessionManager2 before
 * the activity starts. Each test begins in signedInStart and then reaches screens through taps,
 * menu actions and navigation. It advances Robolectric's paused main looper with waitFor or settle
 * until the UI, or the server, reflects the action. Shared helpers find the current screen through
 * shell and shown, find feed rows by post id, pick visible popup-menu items and accept dialogs.
 * Other helpers query the server directly over HttpURLConnection or the Koin-provided Api to check
 * what was stored. Each helper assumes that the screen left by the previous step is the one shown.
 */
package com.garreno.app.ui.community

import android.app.AlertDialog as PlatformAlertDialog
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.NavHostFragment
import app.community.actions.PostViewHolder
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.bindWorkManager
import com.garreno.app.reportNetwork
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.app.api.Resource
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.fakes.RoboMenuItem
import app.postdetail.CommentViewHolder2
import com.garreno.app.ui.main.community.create_post.CreatePostViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File
import java.util.Base64
import com.garreno.persistence.model.NotificationDirection
import android.graphics.Bitmap
import androidx.core.os.bundleOf
import com.garreno.app.api.Api
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import br.com.alvebex.gamification.GamificationActivity
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.persistence.model.User
import com.garreno.app.ui.main.community.live.LiveFragment
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.garreno.app.ui.lesson.addAvcDecoder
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
    /**
     * Assigned once per test in signedInStart; every helper reaches fragments, the looper's shadow
     * and activity results through it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun signedInStart() {
        // The reset follows the start so the test runs against BackendStub's seeded data, on which
        // the post ids (2 to 7), comment texts and counts asserted below rely.
        BackendStub.start()
        BackendStub.reset()
        // The user is saved through the Koin-held SessionManager2 before the activity is built, so
        // MainActivity starts signed in. The direct HTTP helpers below send the same api_token as
        // their Bearer header.
        GlobalContext.get().get<SessionManager2>()
            .saveUser(User(id = 1, name = "Ana Souza", email = "ana@example.com", api_token = "ana-token-1f6c", terms_accepted = true, verified = true))
        // setup() takes the activity through create, start, resume and visible in one call.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Gives the start-up time to hand over to the main shell before any test looks for shell.
        settle(2_500)
    }

    /** Runs the main looper for [millis] (the splash's hand-over, the stand-in's answers). */
    private fun settle(millis: Long = 500) {
        // Wall-clock time decides when the loop ends, while the looper is advanced in virtual
        // time. Each pass adds 50 ms of looper time and sleeps 10 ms for real, so network threads
        // can answer. For example, settle(500) makes at most about 50 passes, advancing the looper
        // by up to 2.5 s.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until [done] holds (at most 15 s). */
    private fun waitFor(done: () -> Boolean) {
        // The 15 s budget is real time. done() may scroll or assign as a side effect, and it runs
        // on every pass plus once more for the final assertion.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // Fails the test with "condition not reached" when the deadline passed before done() held.
        assertTrue("condition not reached", done())
    }

    /**
     * Goes from the activity's nav host (R.id.navigation_fragment) to its primary navigation
     * fragment. The cast throws if another destination, such as the stories preview, is on top.
     */
    private val shell: MainFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment

    /** The screen shown in the bottom tabs' host. */
    private val shown: Fragment
        get() = (shell.childFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * Selecting the tab's item triggers the bottom navigation's own handling, just like a tap.
     */
    private fun openCommunity(): CommunityFragment {
        shell.mainBinding.bottomNavigationView.selectedItemId = R.id.communityFragment
        // Waits until the post adapter holds an item with an id above zero; items with a null or
        // non-positive id do not count.
        waitFor { (shown as? CommunityFragment)?.postAdapter?.items?.any { it?.id != null && it.id!! > 0 } == true }
        return shown as CommunityFragment
    }

    /** Scrolls the feed to post [id] and returns its row. */
    private fun row(feed: CommunityFragment, id: Int): PostViewHolder {
        // The concat adapter puts header adapters before the posts, so the offset is the total
        // count minus the post count. Example: 6 items in all and 4 posts give an offset of 2, so
        // the post at index 2 lands at position 4. This assumes the post adapter is the last one
        // in the concat adapter.
        val position = feed.concatAdapter!!.itemCount - feed.postAdapter.itemCount +
            feed.postAdapter.items.indexOfFirst { it?.id == id }
        // scrollToPosition only requests a scroll; the holder exists after the next layout pass,
        // hence the wait.
        feed.binding.recycler.scrollToPosition(position)
        waitFor { feed.binding.recycler.findViewHolderForAdapterPosition(position) is PostViewHolder }
        return feed.binding.recycler.findViewHolderForAdapterPosition(position) as PostViewHolder
    }

    /**
     * Screens use both AppCompat and platform alert dialogs, so both are handled; any other latest
     * dialog is left untouched. The 200 ms settle lets the request sent by the positive button
     * start.
     */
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
        // Lets the image load and lay out, so the badge has a height to check.
        settle(300)
        assertTrue(image.extraBadge.height > 0)

        // A vote in the poll (post 3) reaches the stand-in (one vote in the seed) and the count reads in votes.
        val poll = row(feed, 3)
        settle(300)
        // Position 1 is the poll's second option inside the row's nested list.
        val option = poll.binding!!.gallery.findViewHolderForAdapterPosition(1)!!.itemView
        option.performClick()
        // hasVote on the adapter's copy of post 3 shows that the server's answer has been applied
        // to the feed.
        waitFor { feed.postAdapter.items.first { it?.id == 3 }?.hasVote == true }
        // Fetched again because the update may rebind post 3 into a different holder.
        val voted = row(feed, 3).binding!!
        settle(300)
        // One seeded vote plus this one gives 2.
        assertEquals("2 votos", voted.extraFooterNote.text.toString())
    }

    @Test
    fun anOwnPostOffersDeleteAndIsDeleted() {
        val feed = openCommunity()
        row(feed, 2).binding!!.extraIconTwo.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // The menu inflates every action and hides those the viewer may not use, so only visible
        // items are compared, in menu order.
        val offered = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
        assertEquals(listOf(R.id.community_edit_post, R.id.community_delete_post), offered)

        // performIdentifierAction runs the item as a tap would; the confirmation dialog then
        // decides the delete.
        menu.performIdentifierAction(R.id.community_delete_post, 0)
        confirm()
        // The deleted post leaves the adapter's items rather than staying as a hidden row.
        waitFor { feed.postAdapter.items.none { it?.id == 2 } }
        // Someone else's post offers report and hide, not delete.
        row(feed, 4).binding!!.extraIconTwo.performClick()
        val other = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(listOf(R.id.community_report_post, R.id.community_hide_post),
            (0 until other.size()).map { other.getItem(it) }.filter { it.isVisible }.map { it.itemId })
    }

    @Test
    fun aHiddenPostIsNoLongerShownInTheFeed() {
        val feed = openCommunity()
        row(feed, 4).binding!!.extraIconTwo.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.community_hide_post, 0)
        confirm()
        // The feed loads again without Bruno's post (a row left GONE would still take its card's height).
        waitFor { feed.postAdapter.items.any { it?.id == 3 } }
        // After the hide, the feed holds exactly posts 3 and 2 in that order; a null entry would
        // show up as null in the mapped list.
        assertEquals(listOf(3, 2), feed.postAdapter.items.map { it?.id })
    }

    @Test
    fun theStoriesRowShowsItsAddItem() {
        val feed = openCommunity()
        var add: android.widget.ImageView? = null
        // The lambda assigns add on each pass, so after the wait add holds the last view found.
        // findViewById returns the first match in the recycler's tree.
        waitFor { add = feed.binding.recycler.findViewById(R.id.leftIcon); add?.isShown == true }
        // A positive intrinsic width rules out an empty drawable.
        assertTrue(add!!.drawable != null && add!!.drawable.intrinsicWidth > 0)
    }

    /** "Publicar" in the feed's menu (a private tag's: "Nova publicação"), a post type, then the create-post screen. */
    private fun newPost(feed: MenuProvider, typeView: Int, item: Int = R.id.action_post): CreatePostFragment {
        // The feed's MenuProvider is called directly with a RoboMenuItem carrying only the id,
        // which skips inflating the toolbar menu.
        feed.onMenuItemSelected(RoboMenuItem(item))
        // typeView belongs to the post-type chooser that the menu action opens.
        waitFor { activity.findViewById<View>(typeView) != null }
        activity.findViewById<View>(typeView)!!.performClick()
        // view != null confirms that onCreateView has run, so the form's fields can be found.
        waitFor { shown is CreatePostFragment && shown.view != null }
        settle(300)
        return shown as CreatePostFragment
    }

    /** Types [text], taps "Publicar" and returns the post as the stand-in stored it. */
    @Suppress("UNCHECKED_CAST")
    private fun publish(screen: CreatePostFragment, text: String): Post {
        // Taken before the tap, so the create response published after it can be read.
        val created = screen.getViewModel<CreatePostViewModel>().createResponse
        screen.requireView().findViewById<EditText>(R.id.create_post_desc)!!.setText(text)
        val publish = screen.requireView().findViewById<View>(R.id.create_post_publish)!!
        // The publish button enables only once the form accepts the text.
        waitFor { publish.isEnabled }
        publish.performClick()
        // Non-null data means the server answered with the stored post.
        waitFor { (created.value as Resource<Post>?)?.data != null }
        // After publishing, the app returns to a community screen. BaseCommunityFragment covers
        // both the main feed and a private tag's feed.
        waitFor { shown is BaseCommunityFragment }
        return (created.value as Resource<Post>).data!!
    }

    @Test
    fun aTextPostAndAnImagePostArePublished() {
        var feed = openCommunity()
        // Here select_post_type_second yields a TEXT post, as the assertions check.
        val text = publish(newPost(feed, R.id.select_post_type_second), "Just finished module one")
        assertEquals("TEXT", text.type)
        assertEquals("Just finished module one", text.desc)

        // Read again because the feed shown after publishing may be a new fragment instance.
        feed = shown as CommunityFragment
        val screen = newPost(feed, R.id.select_post_type_first)
        // The media field is shown only for the image post type.
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.create_post_media)!!.visibility)
        // The image field opens the options sheet; its first option is the gallery, which gives a picture.
        screen.requireView().findViewById<View>(R.id.create_post_image)!!.performClick()
        waitFor { shown is BottomSheetDialogFragment && shown.view != null }
        val options = shown.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        settle(200)
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(300)
        // The Base64 constant is written to a cache file. The activity then receives it as the
        // result of the pick it started, as a gallery app would return it.
        val png = File(activity.cacheDir, "beach.png").apply { writeBytes(Base64.getDecoder().decode(PNG)) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        val image = publish(screen, "The beach at noon")
        assertEquals("IMAGE", image.type)
        // A non-empty image field means the upload reached the stored post.
        assertTrue(image.image!!.isNotEmpty())
    }

    @Test
    fun aPostFromAPrivateTagIsPublishedUnderItAndListedInItsFeed() {
        // The tag chip is found by its text in the feed's header rows.
        viewWithText(openCommunity().binding.recycler, "Photography students")!!.performClick()
        // Post 6 is seeded under that tag, so its presence shows the tag's feed has loaded.
        waitFor { (shown as? PrivateTagPostsFragment)?.postAdapter?.items?.any { it?.id == 6 } == true }
        // A private tag's feed uses item_create_new_post as its menu action.
        val post = publish(newPost(shown as MenuProvider, R.id.select_post_type_second, R.id.item_create_new_post), "My homework: the harbour at dusk")
        // The post carries the tag it was created from, id 3.
        assertEquals(3, post.tag?.id)
        // Back in the tag's own feed, which lists the new post.
        waitFor { (shown as? PrivateTagPostsFragment)?.postAdapter?.items?.any { it?.id == post.id } == true }
    }

    @Test
    fun aReplyIsSentFromThePostDetailAndTheFeedCountsIt() {
        val feed = openCommunity()
        // A null comments count is taken as 0.
        val before = feed.postAdapter.items.first { it?.id == 4 }!!.comments_count ?: 0
        row(feed, 4).binding!!.footerRow.performClick()
        // The post as the detail loads it, before a comment is counted on it.
        waitFor { (shown as? PostDetailFragmentV2)?.run { currentPost?.action?.can_access == true && getViewModel().initialLoaded } == true }
        val detail = shown as PostDetailFragmentV2
        val input = detail.binding.commentInputContainer.commentInput

        // closeImage acts as the input's send button. The check before and after confirms that
        // neither the tap nor the send hides the input bar.
        @Suppress("UNCHECKED_CAST")
        fun send(text: String): PostComment {
            // A tap on the field keeps the input shown.
            input.getEditText().performClick()
            assertEquals(View.VISIBLE, detail.binding.commentInputContainer.root.visibility)
            input.getEditText().setText(text)
            input.binding.closeImage.performClick()
            // Waits until the view model's last comment result carries this exact text.
            waitFor { (detail.getViewModel().comment.value as Resource<PostComment>?)?.data?.comment == text }
            settle(200)
            assertEquals(View.VISIBLE, detail.binding.commentInputContainer.root.visibility)
            return (detail.getViewModel().comment.value as Resource<PostComment>).data!!
        }

        val comment = send("Me too, since October")
        // The comment's "Responder", then a reply.
        val list = detail.binding.commentsList
        fun replyButton() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<CommentViewHolder2>().firstOrNull { it.binding.commentTxt.text.toString() == comment.comment }?.binding?.replyBtn
        waitFor { replyButton() != null }
        replyButton()!!.performClick()
        settle(200)
        val reply = send("How is it going?")
        // The reply points to the comment whose Responder was tapped.
        assertEquals(comment.id, reply.comment_reply_id)

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { shown is CommunityFragment }
        // One comment and one reply raise the feed's count by 2 once back in the feed.
        assertEquals(before + 2, (shown as CommunityFragment).postAdapter.items.first { it?.id == 4 }!!.comments_count)
    }

    /** Opens post [id] from the feed; gives its detail once its comments are listed. */
    private fun openPost(id: Int): PostDetailFragmentV2 {
        // Waits for a non-empty comment list, so it suits only posts that have comments.
        row(openCommunity(), id).binding!!.footerRow.performClick()
        waitFor { (shown as? PostDetailFragmentV2)?.commentAdapter?.currentList?.isNotEmpty() == true }
        return shown as PostDetailFragmentV2
    }

    /** The row of the comment showing [text] in [detail], if it is listed. */
    private fun commentRow(detail: PostDetailFragmentV2, text: String) = detail.binding.commentsList.let { list ->
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<CommentViewHolder2>().firstOrNull { it.binding.commentTxt.text.toString() == text }
    }

    /** Picks [title] in the menu of the comment showing [text]. */
    private fun pick(detail: PostDetailFragmentV2, text: String, title: String) {
        // Scrolls to the last item so the wanted row is bound; commentRow only sees attached
        // children.
        detail.binding.commentsList.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        waitFor { commentRow(detail, text) != null }
        commentRow(detail, text)!!.binding.optionsBtn.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Matches on the visible title; first() throws if no such item is offered.
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.isVisible && it.title == title }.itemId, 0)
        settle(200)
    }

    /**
     * GETs the post's comments with the signed-in token and returns the raw JSON text.
     */
    private fun commentsOnServer(id: Int): String =
        java.net.URL(BackendStub.get().baseUrl() + "app/posts/$id/comment").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer ana-token-1f6c") }.getInputStream().reader().readText()

    @Test
    fun anOwnCommentIsEditedFromItsMenuThenDeletedFromItsEdit() {
        val detail = openPost(4)
        pick(detail, "Yes! It helped me a lot.", "Editar")
        val input = detail.binding.commentInputContainer.commentInput
        assertEquals("Yes! It helped me a lot.", input.getEditText().text.toString())
        input.getEditText().setText("It helped me a lot, thanks!")
        input.binding.closeImage.performClick()
        waitFor { commentRow(detail, "It helped me a lot, thanks!") != null }
        // The edit reached the server, not just the list.
        assertTrue(commentsOnServer(4).contains("It helped me a lot, thanks!"))
        pick(detail, "It helped me a lot, thanks!", "Editar")
        // The delete button sits in the edit bar that Editar opened.
        detail.binding.commentInputContainer.deleteButton.performClick()
        confirm()
        waitFor { commentRow(detail, "It helped me a lot, thanks!") == null }
        // The shared prefix covers both the original and the edited text.
        assertTrue(!commentsOnServer(4).contains("It helped me a lot"))
    }

    @Test
    fun anotherUsersCommentIsReportedFromItsMenu() {
        val detail = openPost(2)
        pick(detail, "Beautiful light, well done!", "Denunciar")
        // The cast throws if the report uses a platform dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The title tells the report dialog apart from any other confirmation.
        assertEquals(activity.getString(R.string.report_comment_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        confirm()
        waitFor { commentRow(detail, "Beautiful light, well done!") == null }
    }

    @Test
    fun reportingAPostsAuthorKeepsTheOtherPostsInTheFeed() {
        val detail = openPost(4)
        detail.requireView().findViewById<View>(R.id.post_options_button)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.report_user, 0)
        confirm()
        // After the report, the app lands back in the feed; waits for post 3 to be listed there.
        waitFor { (shown as? CommunityFragment)?.postAdapter?.items?.any { it?.id == 3 } == true }
        // Bruno (user 2) is kept among the reported users; Ana's post 2 is no reported post.
        assertTrue((shown as CommunityFragment).postAdapter.items.any { it?.id == 2 })
    }

    /** The owner of [token] comments [text] on post [post] from their own phone. */
    private fun commentFrom(token: String, post: Int, text: String) = (java.net.URL(BackendStub.get().baseUrl() + "app/posts/$post/comment").openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Authorization", "Bearer $token")
        outputStream.write("""{"comment": "$text"}""".toByteArray())
        assertEquals(200, responseCode)
    }

    @Test
    fun onlyAProducersCommentShowsItsLinksInARecycledRow() {
        val carla = "Notes at https://example.com/notes"
        commentFrom("carla-token-03cd", 4, carla)
        // Twelve comments make the list long enough for rows to be recycled while scrolling.
        val bruno = (1..12).map { "Link $it at https://example.com/$it" }
        bruno.forEach { commentFrom("bruno-token-77aa", 4, it) }
        val list = openPost(4).binding.commentsList
        // Each pass scrolls to the end again, since the list may grow while it loads.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); viewWithText(list, carla) != null }
        // getUrls counts the link spans on the TextView; exactly one is expected.
        assertEquals(1, viewWithText(list, carla)!!.urls.size)
        // Scrolled back up, Bruno's comments are bound into rows that showed Carla's: they show no links.
        val linked = mutableSetOf<String>()
        // Scrolls up 120 px at a time and records every one of the twelve texts that shows a link
        // span, until the last of them is on screen.
        while (viewWithText(list, bruno.last()) == null) {
            list.scrollBy(0, -120)
            settle(50)
            linked += bruno.filter { (viewWithText(list, it)?.urls?.size ?: 0) > 0 }
        }
        assertEquals(emptySet<String>(), linked)
    }

    /** Post [id] as the stand-in now answers it to Ana. */
    private fun postOnServer(id: Int): Post = runBlocking { GlobalContext.get().get<Api>().postDetail(id.toString()) }.body()!!

    @Test
    fun aPostsLikeTogglesItsLikeAndItsOptionsOfferWhatItsOwnerMay() {
        var detail = openPost(4)
        val likes = postOnServer(4).likes_count ?: 0
        detail.requireView().findViewById<View>(R.id.post_like_button)!!.performClick()
        waitFor { postOnServer(4).has_like == true }
        // Exactly one like is added.
        assertEquals(likes + 1, postOnServer(4).likes_count)
        // The options button opens the post's menu: Bruno's post offers the reports and the block, Ana's own its delete.
        for ((post, offered) in listOf(4 to listOf(R.id.report, R.id.report_user, R.id.block_user), 2 to listOf(R.id.delete_post))) {
            // Only the own post needs a new detail screen, reached through the feed.
            if (post == 2) { activity.onBackPressedDispatcher.onBackPressed(); waitFor { shown is CommunityFragment }; detail = openPost(2) }
            detail.requireView().findViewById<View>(R.id.post_options_button)!!.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            assertEquals(offered, (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })
        }
        // After the loop, the latest popup is post 2's, so the delete acts on the own post.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.delete_post, 0)
        confirm()
        // Waits until the server answers 404 for post 2.
        waitFor { runBlocking { GlobalContext.get().get<Api>().postDetail("2") }.code() == 404 }
    }

    /** The shares the stand-in counts for post [id] (the app's Post has no field for them). */
    private fun sharesOnServer(id: Int): Int = (java.net.URL(BackendStub.get().baseUrl() + "app/posts/$id").openConnection() as java.net.HttpURLConnection).run {
        setRequestProperty("Authorization", "Bearer ana-token-1f6c")
        com.google.gson.JsonParser.parseString(inputStream.reader().readText()).asJsonObject["shares_count"].asInt
    }

    @Test
    fun aPollVotedOnItsPostsDetailIsSentAndASharedPostIsCounted() {
        row(openCommunity(), 3).binding!!.footerRow.performClick()
        // Waits for the detail's post list to hold the post before the poll is looked for.
        waitFor { (shown as? PostDetailFragmentV2)?.postAdapter?.currentList?.isNotEmpty() == true }
        val detail = shown as PostDetailFragmentV2
        settle(300)
        // No media frame stands under the poll's votes.
        assertEquals(View.GONE, detail.requireView().findViewById<View>(R.id.post_media_layout)!!.visibility)
        detail.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.post_recycler_poll)!!
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { postOnServer(3).hasVote == true }
        // The answer clears the post's spinner and shows the post as voted.
        waitFor { detail.postAdapter!!.loadingPostId == null && detail.currentPost?.hasVote == true }
        settle(300)
        assertEquals(View.GONE, detail.requireView().findViewById<View>(R.id.post_lay_loading)!!.visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { shown is CommunityFragment }
        val shares = sharesOnServer(4)
        openPost(4).requireView().findViewById<View>(R.id.post_share_btn)!!.performClick()
        // The share button's tap raises the server's count by one.
        waitFor { sharesOnServer(4) == shares + 1 }
    }

    /** The shown view whose text is [text], under [root]. */
    private fun viewWithText(root: View, text: String): TextView? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** Sends [text] in the live and checks that it is listed once. */
    private fun commentInLive(live: LiveFragment, text: String, polledFor: Long = 6_500): PostComment {
        live.binding.commentInput.setText(text)
        live.binding.sendBtn.performClick()
        // The live's list is cast per item, so entries that are not comments count as
        // non-matching.
        fun listed() = live.commentsAdapter!!.currentList.filter { (it as PostComment?)?.comment == text }
        waitFor { listed().isNotEmpty() }
        // Default 6.5 s of polling lets the live fetch its comments again, which must not add a
        // second copy.
        settle(polledFor) // the next polls of the live's comments bring it again
        assertEquals(1, listed().size)
        return listed().single() as PostComment
    }

    /** The strip's "Announcements" chip, then the live (post 5). */
    private fun openTheLive(): LiveFragment {
        val feed = openCommunity()
        // The chip narrows the feed to that tag, where the live post 5 is listed.
        viewWithText(feed.binding.recycler, "Announcements")!!.performClick()
        waitFor { feed.postAdapter.items.any { it?.id == 5 } }
        // The row's whole itemView is tapped, which opens the live screen.
        row(feed, 5).itemView.performClick()
        waitFor { shown is LiveFragment && shown.view != null }
        return shown as LiveFragment
    }

    @Test
    fun aLiveTakesACommentFromTheFeedAndFromAPush() {
        val fromFeed = openTheLive()
        commentInLive(fromFeed, "Hello from the feed")
        // In light text over the live's black background.
        assertTrue(Color.red(viewWithText(fromFeed.binding.recycler, "Hello from the feed")!!.currentTextColor) > 200)

        // Closed, then back in the feed, a tapped push for the live opens it with its id alone; the live loads itself.
        (shown as LiveFragment).binding.closeBtn.performClick()
        waitFor { shown is CommunityFragment }
        // Posting a NotificationDirection with only the type and the id 5 acts as a tapped push.
        activity.notificationDirection.postValue(NotificationDirection("live", 5))
        // polling_url comes from the live loading its own post.
        waitFor { (shown as? LiveFragment)?.post?.polling_url != null && shown.view != null }
        val live = shown as LiveFragment
        assertEquals("Live now: Q&A about the photography course", live.binding.title.text.toString())
        commentInLive(live, "Hello from the push")
    }

    @Test
    fun aLiveCommentPolledAfterItsAgeChangedIsListedOnce() {
        // A minute on, the stand-in answers the comment with another age text.
        assertEquals("1 minute ago", commentInLive(openTheLive(), "Hello from the live", 62_000).ago)
    }

    @Test
    fun aLivesCommentsOpenItsPostAndBackReturnsToTheLive() {
        // "Comentários": the live's post with its comments.
        openTheLive().binding.commentsBtn.performClick()
        waitFor { (shown as? PostDetailFragmentV2)?.commentAdapter?.currentList?.any { it?.comment == "Hello from Rio!" } == true }
        assertEquals(5, (shown as PostDetailFragmentV2).currentPost?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { (shown as? LiveFragment)?.view != null }
    }

    /** Opens Carla's video (post 7, under "Announcements") and runs [body] once its player is resumed. */
    private fun onTheVideoPost(body: (player: com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment) -> Unit) {
        val feed = openCommunity()
        viewWithText(feed.binding.recycler, "Announcements")!!.performClick()
        waitFor { feed.postAdapter.items.any { it?.id == 7 } }
        // The player's controller binds the app's media session service, as on a phone (its session goes with the test).
        val service = Robolectric.buildService(com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService::class.java).create()
        shadowOf(activity.application).setComponentNameAndServiceForBindService(android.content.ComponentName(activity, service.get().javaClass),
            service.get().onBind(Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)))
        row(feed, 7).binding!!.footerRow.performClick()
        fun player() = (shown as? PostDetailFragmentV2)?.childFragmentManager?.findFragmentByTag("video_player_fragment_post")
            as? com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
        // The service is destroyed even when the wait or the body fails.
        try {
            waitFor { player()?.isResumed == true }
            body(player()!!)
        } finally {
            service.destroy()
        }
    }

    @Test
    fun aVideoPostsFullscreenButtonEntersAndLeavesThePostsFullscreen() = onTheVideoPost { player ->
        // The video opens at full width and 16:9, the post and its comments listed below it.
        val detail = shown as PostDetailFragmentV2
        waitFor { detail.binding.commentsList.height > 0 }
        val video = detail.binding.topVideoLayout
        assertEquals(detail.binding.rootLayout.width, video.width)
        // Allows 1 px for integer rounding. Example: a width of 1080 expects a height of 1080*9/16
        // = 607.
        assertTrue("${video.width}x${video.height}", Math.abs(video.height - video.width * 9 / 16) <= 1)
        val input = detail.binding.commentInput
        // Enters, then leaves, fullscreen; the wait reads the current fragment each time.
        for (fullscreen in listOf(true, false)) {
            player.controlsBinding!!.fullscreenButton.performClick()
            waitFor { (shown as PostDetailFragmentV2).isFullscreen == fullscreen }
            // Ampliar hides the comment input; after Reduzir it is back.
            assertEquals(!fullscreen, input.isShown)
        }
        // A comment written there after Reduzir is stored.
        input.getEditText().setText("Seen in full screen")
        input.binding.closeImage.performClick()
        waitFor { commentsOnServer(7).contains("Seen in full screen") }
        assertTrue(commentsOnServer(7).contains("Seen in full screen"))
    }

    @Test
    fun aVideoPostsQualityButtonOpensTheSheetAndTheChosenQualityPlays() {
        // The AVC decoder lets the video renditions be selected. The cache is cleared afterwards
        // so decoder lists cached meanwhile are dropped.
        addAvcDecoder()
        try {
            onTheVideoPost { player ->
                val quality = player.controlsBinding!!.qualityButton
                // The stand-in's welcome video has two renditions, 32x32 and 16x16.
                waitFor { quality.visibility == View.VISIBLE }
                // Heights of the selected tracks in the first video group; first throws if the
                // player has no video group.
                val playing = { player.player!!.currentTracks.groups.first { it.type == androidx.media3.common.C.TRACK_TYPE_VIDEO }
                    .let { g -> (0 until g.length).filter(g::isTrackSelected).map { g.getTrackFormat(it).height } } }
                // Auto, 32p, 16p: the third is taken, then Automática lets both renditions be chosen again.
                for ((position, heights) in listOf(2 to listOf(16), 0 to listOf(16, 32))) {
                    // The previous sheet must be closed before the quality button is tapped again.
                    waitFor { shown !is BottomSheetDialogFragment }
                    quality.performClick()
                    waitFor { shown is BottomSheetDialogFragment && shown.view != null }
                    settle(200)
                    shown.requireView().findViewById<RecyclerView>(R.id.recycler)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
                    // Both the button's label and the selected renditions must match.
                    waitFor { quality.text.toString() == (if (position == 2) "16p" else "AUTO") && playing().sorted() == heights }
                }
                // Automática gives back the player's starting cap.
                GlobalContext.get().get<androidx.media3.exoplayer.trackselection.DefaultTrackSelector>().parameters.run { assertEquals(1280 to 720, maxVideoWidth to maxVideoHeight) }
            }
        } finally {
            androidx.media3.exoplayer.mediacodec.MediaCodecUtil.clearDecoderInfoCache()
        }
    }

    /**
     * Counts lastStories of the entry with the signed-in user's name; 0 when there is none.
     */
    private fun anasStories(): Int = runBlocking { GlobalContext.get().get<Api>().getSocialCommunity("10", "0", null) }.body()!!
        .stories.firstOrNull { it.name == "Ana Souza" }?.lastStories?.size ?: 0

    @Test
    fun aPictureFromTheCameraIsPostedAsAStory() {
        bindWorkManager(activity)
        openCommunity()
        val before = anasStories()
        // The story camera hands the preview a file:// picture.
        val picture = File(activity.cacheDir, "story_${System.currentTimeMillis()}.jpg")
        // A 120x200 JPEG is written as the camera would leave it.
        picture.outputStream().use { Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val activityNav = (activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment).navController
        // Navigates on the activity-level nav controller, not the tabs' host, passing the picture
        // as uri_string.
        activityNav.navigate(R.id.storiesPreviewFragment, bundleOf("uri_string" to Uri.fromFile(picture).toString()))
        fun preview() = activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment as? StoriesPreviewFragment
        waitFor { preview()?.pendingImageUri != null && preview()?.selectedTag != null }
        assertEquals("image", preview()!!.mediaType)
        // The lifetime button shows an image of its own at 24, 48 and 72 h (three taps bring it back to 24).
        val lifetime = preview()!!.storiesBinding.durationButton.binding
        // Records the drawable before each of three taps; three distinct drawables mean each
        // lifetime has its own image.
        assertEquals(3, (1..3).map { lifetime.durationIcon.drawable.current.also { lifetime.durationRoot.performClick() } }.distinct().size)
        preview()!!.storiesBinding.postButton.performClick()
        // Polls the server until the user's story count rises.
        waitFor { reportNetwork(activity); anasStories() > before }
        assertEquals(before + 1, anasStories())
        // After posting, the activity's nav controller sits on the success screen.
        assertEquals(R.id.storiesSuccessFragment, activityNav.currentDestination?.id)
    }

    /**
     * Compose draws no TextViews, so the view tree is walked down to each Compose root. Its
     * unmerged semantics tree is then read.
     */
    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects the node's own Text values, then its children's, in tree order.
     */
    private fun semanticsTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { semanticsTexts(it) }

    @Test
    fun theRankingOpensFromTheProfileWithEachScoreLabelledOnce() {
        // The home's avatar opens the profile, whose ranking block opens the ranking.
        shell.requireView().findViewById<View>(R.id.button_avatar)!!.performClick()
        waitFor { (shown as? ProfileFragment)?.view != null }
        val profile = shown as ProfileFragment
        waitFor { profile.profileBinding.toolbarBinding.layRanking.isShown }
        profile.profileBinding.toolbarBinding.layRanking.performClick()
        // nextStartedActivity consumes the intent the tap started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GamificationActivity::class.java.name, started.component?.className)

        // The ranking is built as its own activity from that intent.
        val ranking = Robolectric.buildActivity(GamificationActivity::class.java, started).setup().get()
        var texts = emptyList<String>()
        waitFor { texts = composeTexts(ranking.window.decorView); texts.any { it.startsWith("You are number") } }
        // Each row prints its score, then the label once.
        assertTrue(texts.toString(), texts.filterNot { it.startsWith("You are") }.none { it.endsWith(" points") })
        // The label exists on its own, as "points".
        assertTrue(texts.toString(), texts.contains("points"))
    }

    @Test
    fun aNewImagePostShowsItsPictureInItsCard() {
        val screen = newPost(openCommunity(), R.id.select_post_type_first)
        screen.requireView().findViewById<View>(R.id.create_post_image)!!.performClick()
        waitFor { shown is BottomSheetDialogFragment && shown.view != null }
        settle(200)
        shown.requireView().findViewById<RecyclerView>(R.id.recycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(300)
        val png = File(activity.cacheDir, "beach.png").apply { writeBytes(Base64.getDecoder().decode(PNG)) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        val post = publish(screen, "The beach at noon")
        val feed = shown as CommunityFragment
        waitFor { feed.postAdapter.items.any { it?.id == post.id } }
        // The card loads the uploaded picture (a failed load leaves the grey placeholder).
        val image = row(feed, post.id!!).binding!!.extraBadge
        // Glide keeps its request in the view's tag. isComplete turns true on a finished load, not
        // on a failed one.
        waitFor { (image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as com.bumptech.glide.request.Request?)?.isComplete == true }
    }

    @Test
    fun aTextPostsBackArrowTakesAFingersTap() {
        val detail = openPost(4)
        val arrow = detail.binding.backButton
        waitFor { arrow.isShown && arrow.width > 0 }
        // Its whole word shows, above the post's author rather than over the avatar.
        assertTrue(arrow.width - arrow.paddingLeft - arrow.paddingRight >= arrow.drawable.intrinsicWidth && arrow.bottom <= detail.binding.commentsList.top)
        // The touch is aimed at the arrow's centre in window coordinates.
        val at = IntArray(2).also { arrow.getLocationInWindow(it) }
        val x = at[0] + arrow.width / 2f
        val y = at[1] + arrow.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        // DOWN and UP 100 ms apart go through the activity, so hit-testing picks whatever view is
        // actually there.
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 100, android.view.MotionEvent.ACTION_UP, x, y, 0))
        waitFor { shown is CommunityFragment }
    }

    @Test
    fun aRepliesLikeAndMenuActOnTheReply() {
        val detail = openPost(2)
        // The reply's row is two parents above its text view.
        fun reply(text: String) = viewWithText(detail.binding.commentsList, text)?.parent?.parent as View?
        fun thread() = com.google.gson.JsonParser.parseString(commentsOnServer(2)).asJsonArray[0].asJsonObject
        fun editReply(text: String) {
            reply(text)!!.findViewById<View>(R.id.options_btn)!!.performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.edit, 0)
            settle(200)
        }
        // Ana's like on her reply to Carla goes to the reply (Carla's comment she had liked already).
        detail.binding.commentsList.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        waitFor { reply("Thank you, Carla!") != null }
        reply("Thank you, Carla!")!!.findViewById<View>(R.id.like_layout)!!.performClick()
        // The like lands on the reply's own has_like.
        waitFor { thread()["reply"].asJsonArray[0].asJsonObject["has_like"].asBoolean }
        // The reply's Editar edits the reply, and the edit's delete button deletes it; Carla's comment stays.
        editReply("Thank you, Carla!")
        val input = detail.binding.commentInputContainer.commentInput
        input.getEditText().setText("Thanks! Sunday at 8")
        input.binding.closeImage.performClick()
        waitFor { reply("Thanks! Sunday at 8") != null }
        // The parent comment's text is unchanged by editing its reply.
        assertEquals("Beautiful light, well done!", thread()["comment"].asString)
        editReply("Thanks! Sunday at 8")
        detail.binding.commentInputContainer.deleteButton.performClick()
        confirm()
        waitFor { reply("Thanks! Sunday at 8") == null }
        assertTrue(commentRow(detail, "Beautiful light, well done!") != null)
        // The reply is gone on the server, leaving an empty reply array.
        assertEquals(0, thread()["reply"].asJsonArray.size())
    }

    @Test
    fun theFeedListsEachPostOnceAfterAPostOrATag() {
        var feed = openCommunity()
        row(feed, 4).binding!!.footerRow.performClick()
        waitFor { shown is PostDetailFragmentV2 && shown.view != null }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { (shown as? CommunityFragment)?.view != null }
        settle(300)
        feed = shown as CommunityFragment
        // Returning from a detail leaves each post listed once, in the same order.
        assertEquals(listOf(4, 3, 2), feed.postAdapter.items.map { it?.id })
        viewWithText(feed.binding.recycler, "Photography students")!!.performClick()
        waitFor { (shown as? PrivateTagPostsFragment)?.postAdapter?.items?.any { it?.id == 6 } == true }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { (shown as? CommunityFragment)?.view != null }
        settle(300)
        // Returning from a tag's feed leaves the same list.
        assertEquals(listOf(4, 3, 2), (shown as CommunityFragment).postAdapter.items.map { it?.id })
    }

    /** Carla posts [text] under tag [tag] from her own phone. */
    private fun carlaPosts(tag: Int, text: String) = (java.net.URL(BackendStub.get().baseUrl() + "app/posts").openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Authorization", "Bearer carla-token-03cd")
        outputStream.write("""{"type": "TEXT", "desc": "$text", "tag": "$tag"}""".toByteArray())
        assertEquals(200, responseCode)
    }

    /** A finger pulls [layout]'s list down from its top and lets go. */
    private fun pull(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        // Each event is dispatched straight to the layout and recycled afterwards.
        fun touch(action: Int, y: Float) = android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, layout.width / 2f, y, 0)
            .also { layout.dispatchTouchEvent(it); it.recycle() }
        touch(android.view.MotionEvent.ACTION_DOWN, 10f)
        // Ten moves of 60 px take the finger from 10 to 610 px.
        for (step in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, 10f + step * 60f)
        touch(android.view.MotionEvent.ACTION_UP, 610f)
        // The spinner's view tells the layout its animation ended (the layout then calls its listener) from a
        // drawn frame, which Robolectric does not draw; it is called as that frame would.
        val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        settle(300)
        // onAnimationEnd is not public, so it is called through reflection.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    @Test
    fun pullToRefreshListsAPostMadeMeanwhile() {
        val feed = openCommunity()
        carlaPosts(1, "New in General")
        pull(feed.binding.refreshingLayout)
        // The refresh lists the post made after the feed first loaded.
        waitFor { feed.postAdapter.items.any { it?.desc == "New in General" } }
        viewWithText(feed.binding.recycler, "Photography students")!!.performClick()
        waitFor { (shown as? PrivateTagPostsFragment)?.postAdapter?.items?.any { it?.id == 6 } == true }
        val tag = shown as PrivateTagPostsFragment
        carlaPosts(3, "New for the students")
        // The tag's feed has its own SwipeRefreshLayout, pulled the same way.
        pull(tag.binding.swipeRefresh)
        waitFor { tag.postAdapter.items.any { it?.desc == "New for the students" } }
    }

    companion object {
        /**
         * Base64 text that the image-post tests decode into beach.png.
         */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}
