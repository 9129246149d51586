/*
 * Drives the community view models directly, without fragments: CommunityViewModel,
 * CreatePostViewModel, LiveViewModel and PostDetailViewModelV2, all on one CommunityRepository
 * against BackendStub. setUp resets BackendStub, signs the seeded account in through its own
 * PreferenceStore and SessionManager2, and only then builds the repository on that session. A test
 * sets a source LiveData's value or calls a method, then reads the paired response with the local
 * await. Several tests chain steps, feeding an answer such as a new id or a polling url into the
 * next request.
 */
package com.garreno.app.ui.main.community

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.community.create_post.CreatePostViewModel
import com.garreno.app.ui.main.community.live.LiveViewModel
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
import com.garreno.persistence.model.CommentsPollingData
import com.garreno.persistence.model.CommentsPollingRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.SendLiveCommentRequest
import com.garreno.app.ui.main.community.model.SocialCommunityResponse
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.Post
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** The community feed's view models as the feed and create-post screens drive them, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommunityViewModelTest {
    private lateinit var context: Context
    private lateinit var session: SessionManager2
    private lateinit var community: CommunityRepository

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        context = ApplicationProvider.getApplicationContext()
        val preferences = PreferenceStore(context)
        session = SessionManager2(preferences)
        val users = UserRepository(ApiServices.api(context, session), preferences)
        session.saveUser(users.login(LoginRequest("ana@example.com", "ana12345")).await<com.garreno.persistence.model.User>().data)
        // Built after the user is saved, on the same session the login went through.
        community = CommunityRepository(ApiServices.api(context, session))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> LiveData<*>.await(): Resource<T> {
        var last: Resource<T>? = null
        val observer = Observer<Any?> { last = it as Resource<T> }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 15_000
        while ((last == null || last!!.status == Status.LOADING) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        removeObserver(observer)
        return last!!
    }

    @Test
    fun theFeedLoadsItsTagStripAndThePostsOfTheChosenTag() {
        val viewModel = CommunityViewModel(community, SavedStateHandle())
        // toggleTags starts the tag request, and tagsResponse carries the strip in the order the
        // server sends.
        viewModel.toggleTags()
        val tags = viewModel.tagsResponse.await<ArrayList<CommunityTag>>().data!!
        // Ana is a member of the private tag, so she sees all three.
        assertEquals(listOf("General", "Announcements", "Photography students"), tags.map { it.name })

        // tags[0] is General, as the assertion above shows; the feed for its id must hold posts 2,
        // 3 and 4.
        viewModel.requestPosts(CommunityRequest(0, tags[0].id))
        val posts = viewModel.postsResponse.await<SocialCommunityResponse>().data!!.posts!!
        assertEquals(setOf(2, 3, 4), posts.map { it.id }.toSet())
    }

    @Test
    fun likeThenUnlikeUpdatesThePost() {
        val viewModel = CommunityViewModel(community, SavedStateHandle())
        // The source holds a post id; setting it sends the like for post 4.
        viewModel.likeResponseSource.value = 4
        val liked = viewModel.likeResponse.await<Post>().data!!
        assertEquals(true, liked.has_like)
        assertEquals(1, liked.likes_count)

        viewModel.unlikeResponseSource.value = 4
        // Only the unlike's status is checked. The post is then fetched again through
        // detailResponseSource to see has_like false and the count back at 0.
        assertEquals(Status.SUCCESS, viewModel.unlikeResponse.await<Any>().status)
        viewModel.detailResponseSource.value = 4
        val unliked = viewModel.detailResponse.await<Post>().data!!
        assertEquals(false, unliked.has_like)
        assertEquals(0, unliked.likes_count)
    }

    @Test
    fun aSecondVoteInTheSamePollIsRefused() {
        val viewModel = CommunityViewModel(community, SavedStateHandle())
        // Ana voted for choice 1 of post 3 in the seed.
        viewModel.selectPollChoiceResponseSource.value = Pair(3, 2)
        // The pair is post 3 and choice 2, a second vote in the same poll. The refusal must come
        // back as ERROR with code 409 in the Resource's error.
        val result = viewModel.selectPollChoiceResponse.await<Post>()
        assertEquals(Status.ERROR, result.status)
        assertEquals(409, result.error!!.code)
    }

    @Test
    fun aCreatedPostShowsInItsTagFeed() {
        // FilesRepository takes Koin's TransferApi but this test's session, not the one Koin
        // holds.
        val files = FilesRepository(org.koin.core.context.GlobalContext.get().get<com.garreno.app.api.TransferApi>(), session)
        val viewModel = CreatePostViewModel(community, files, SavedStateHandle())
        // The tag goes in as the string "1", while the feed request below uses the number 1.
        viewModel.createResponseSource.value = CreatePostRequest(type = "TEXT", desc = "Hello from the test", tag = "1")
        val created = viewModel.createResponse.await<Post>().data!!

        // A new CommunityViewModel reads the feed from the server, so the post must be there and
        // not just in the view model that created it.
        val feed = CommunityViewModel(community, SavedStateHandle())
        feed.requestPosts(CommunityRequest(0, 1))
        val posts = feed.postsResponse.await<SocialCommunityResponse>().data!!.posts!!
        assertEquals(true, posts.any { it.id == created.id && it.desc == "Hello from the test" })
    }

    @Test
    fun aLiveCommentSentToThePollingUrlComesBackInTheNextPoll() {
        val viewModel = LiveViewModel(community)
        viewModel.refreshPostId.value = 5
        // The polling url comes from the fetched detail and is reused for both sending and
        // polling, so the test never fixes it itself.
        val url = viewModel.detail.await<Post>().data!!.polling_url!!

        viewModel.commentSource.value = SendLiveCommentRequest(PostComment(comment = "Hello live", post_or_lesson_id = 5), url)
        assertEquals(Status.SUCCESS, viewModel.comment.await<PostComment>().status)

        // Polling with the same post id and url must return the comment just sent.
        viewModel.liveCommentsSource.value = CommentsPollingRequest(5, url)
        val polled = viewModel.liveComments.await<CommentsPollingData>().data!!
        assertEquals(true, polled.comments!!.any { it.comment == "Hello live" })
    }

    @Test
    fun aReplyToAPostCommentIsListedUnderItsComment() {
        val viewModel = PostDetailViewModelV2(community)
        viewModel.commentSource.value = PostComment(comment = "Nice shot", post_or_lesson_id = 2)
        // The new comment's id becomes the reply's comment_reply_id, and then the parent in the
        // replies request.
        val comment = viewModel.comment.await<PostComment>().data!!

        viewModel.commentSource.value = PostComment(comment = "Thanks!", post_or_lesson_id = 2, comment_reply_id = comment.id)
        assertEquals(Status.SUCCESS, viewModel.comment.await<PostComment>().status)

        // PostCommentsRequest gets post 2, 0 and the parent comment's id; the answer must hold
        // only the reply, without the parent.
        viewModel.loadMoreCommentsSource.value = PostCommentsRequest(2, 0, comment.id)
        val replies = viewModel.loadMoreComments.await<ArrayList<PostComment>>().data!!
        assertEquals(listOf("Thanks!"), replies.map { it.comment })
    }
}
