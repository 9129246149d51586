package com.garreno.app.ui.main.community

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.commit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.community.actions.ActionCommunityFragmentToLiveFragment
import app.community.actions.ActionCommunityFragmentToPostDetailFragmentV2
import app.community.actions.ActionCommunityFragmentToPrivateTagPostsFragment
import app.community.actions.CommunityBroadcastReceiver
import app.community.actions.CommunityCallback
import app.community.actions.CommunityPostCallback
import app.community.actions.PostAdapter
import app.stories.StoriesAdapter
import app.stories.StoriesListener
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.ui.stories.model.Stories
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.ReportedPosts
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * What the community feed (CommunityFragment) and a private tag's feed (PrivateTagPostsFragment)
 * share: the feed's view model and observers, the post list with paging, the stories row, the
 * inline video player of a post, and the ways out of a post (detail, live, tag, create).
 * Written from its subclasses and from CommunityStateObserver, PostAdapterTask, TagSelectionTask,
 * PostAdapter and the post listeners.
 */
open class BaseCommunityFragment : BaseFragment(), CommunityCallback {

    val viewModel by viewModel<CommunityViewModel>()

    /** The screen's binding as the subclasses set and read it. */
    var viewBinding: ViewBinding?
        get() = _binding
        set(value) {
            _binding = value
        }

    lateinit var postAdapter: PostAdapter

    /** The list's paging listener, added in onResume and removed in onStop by the subclasses. */
    var layoutManager: RecyclerView.OnScrollListener? = null

    /** The host screen's callbacks (the subclass itself). */
    var postListener: CommunityPostCallback? = null

    /** The tag whose posts the feed shows (null: no tag filter). */
    @JvmField
    var privateTag: CommunityTag? = null

    /** A tag id to select when the tags arrive (-1: none). */
    @JvmField
    var lastPosition: Int = -1

    /** A story or tag opened from a link; resolved on the first load only. */
    @JvmField
    var destinationId: Int? = null

    @JvmField
    var isFirstLoad = false

    /** False while a page loads or when the last page was short, so scrolling asks no more. */
    @JvmField
    var hasMorePages = false

    /** Set once the first page of the feed has been delivered. */
    @JvmField
    var isRefreshing = false

    /** Cleared while a private tag's screen is opened from here, so it opens once. */
    @JvmField
    var isActive = true

    @JvmField
    var webVideoPlayerFragment: WebVideoPlayerFragment? = null

    val mainHandler3 = Handler(Looper.getMainLooper())

    @JvmField
    var storiesAdapter: StoriesAdapter? = null

    /**
     * Holds the stories row above the posts; empty until stories arrive. It shares stable ids, as
     * the feeds' list adapter (SHARED_STABLE_IDS) requires of every adapter it holds.
     */
    val storiesAdapterWrapper = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS).build()
    )

    /** The stories row: the stories adapter's items side by side, one row of the header. */
    val storiesRow = wrapper.StoriesAdapterWrapper(RecyclerView.HORIZONTAL).apply { setHasStableIds(true) }

    val headerAdapter: ConcatAdapter
        get() = storiesAdapterWrapper

    /** Updates from other screens: a post changed in its detail (type 0), a story seen or deleted in the player (type 1). */
    private val postReceiver = CommunityBroadcastReceiver(this, 0)
    private val storyReceiver = CommunityBroadcastReceiver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stories row, its add item first; CommunityStateObserver fills it.
        storiesAdapter = StoriesAdapter(object : StoriesListener {
            // The shell asks for the camera permissions and then opens the story camera (MainNavigationListener).
            override fun onAddStory() {
                parentMainFragment?.run { activityLauncher.launch(requiredPermissions) }
            }
            override fun onStoryClick(stories: ArrayList<Stories>, position: Int) = openStories(position, stories.toTypedArray())
        }, true).apply { setHasStableIds(true) }
        storiesRow.submitList(listOf(storiesAdapter!!))
        LocalBroadcastManager.getInstance(requireContext()).apply {
            registerReceiver(postReceiver, IntentFilter("POST_HAS_BEEN_UPDATED"))
            registerReceiver(storyReceiver, IntentFilter("STORY_HAS_BEEN_UPDATED"))
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).apply {
            unregisterReceiver(postReceiver)
            unregisterReceiver(storyReceiver)
        }
        super.onDestroy()
    }

    fun getBaseCommunityListeners(): CommunityPostCallback = postListener!!

    /** Where the feed keeps the ids of the posts seen here ("viewed_posts"), for PostAdapter. */
    val preferenceStore: app.core.PreferenceStore
        get() = purchaseTracker

    /** Observes the feed's responses (posts, next page, post updates, deletions). */
    open fun observeViewModel() {
        viewModel.postsResponse.observe(viewLifecycleOwner, CommunityStateObserver(this, 1))
        viewModel.loadMoreResponse.observe(viewLifecycleOwner, CommunityStateObserver(this, 2))
        viewModel.likeResponse.observe(viewLifecycleOwner, CommunityStateObserver(this, 0))
        viewModel.selectPollChoiceResponse.observe(viewLifecycleOwner, CommunityStateObserver(this, 0))
        viewModel.reportResponse.observe(viewLifecycleOwner, CommunityStateObserver(this, 0))
        viewModel.detailResponse.observe(viewLifecycleOwner, CommunityStateObserver(this, 0))
        viewModel.deleteResponse.observe(viewLifecycleOwner, CommunityStateObserver(this, 3))
        // Their answers need no screen change; observing makes the calls run.
        viewModel.unlikeResponse.observe(viewLifecycleOwner) {}
        viewModel.shareCountResponse.observe(viewLifecycleOwner) {}
    }

    /** A paging listener: near the end of the list the next page of the current tag is asked for. */
    fun wrapManager(): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            if (dy <= 0 || !hasMorePages) return
            if (manager.findLastVisibleItemPosition() >= manager.itemCount - 3) {
                hasMorePages = false
                viewModel.loadMoreResponseSource.value = CommunityRequest(viewModel.posts.size, privateTag?.id)
            }
        }
    }

    /**
     * Appends a page of posts, those not listed yet (a rebuilt view is handed the last page again);
     * a page of 15 (the page size) means more may follow. Posts the user
     * hid or reported ("reported_posts") are left out of the list, and taken out if listed (a row
     * PostAdapter sets GONE would still take its card's height).
     */
    fun addPosts(posts: ArrayList<Post>?) {
        val page = posts ?: ArrayList()
        val hidden = purchaseTracker.getObject(ReportedPosts::class.java, "reported_posts")?.ids.orEmpty()
        postAdapter.items.filter { it?.id in hidden }.forEach { postAdapter.removeItem(it!!) }
        val all = viewModel.posts
        val start = postAdapter.items.size
        page.forEach { if (all.none { old -> old.id == it.id }) all.add(it) }
        viewModel.setPosts(all)
        val added = page.filter { it.id !in hidden && postAdapter.items.none { old -> old?.id == it.id } }
        postAdapter.items.addAll(added)
        postAdapter.notifyItemRangeInserted(start, added.size)
        hasMorePages = page.size >= 15
        if (postAdapter.items.isEmpty()) postListener?.onTaskPosted(app.community.actions.PostAdapterTask(this, 5))
        postListener?.setRefreshing(false)
        postListener?.setEmptyVisible(false)
    }

    /**
     * Empties the feed; the subclasses then ask for the tags again (shouldGoToTags) or for the
     * first page of the current tag.
     */
    open fun clearPosts(shouldGoToTags: Boolean) {
        removeVideoPlayerIfPresent(postAdapter.lastClickedId)
        hasMorePages = false
        viewModel.setPosts(arrayListOf())
        val size = postAdapter.items.size
        postAdapter.items.clear()
        postAdapter.notifyItemRangeRemoved(0, size)
    }

    /** Reloads the feed after a change elsewhere (MainFragment on resume, after a new post). */
    fun reloadPosts(shouldGoToTags: Boolean) = clearPosts(shouldGoToTags)

    open fun hideHeader() {}

    /** The host screen's retry and pull-to-refresh (CommunityPostCallback); nothing to do by default. */
    open fun onRetry2() {}

    open fun onRefresh() {}

    open fun stopRefreshing() {}

    /** Removes the inline player from the post at [position] (its adapter position), if any. */
    fun removeVideoPlayerIfPresent(position: Int?) {
        val player = childFragmentManager.findFragmentByTag(PLAYER_TAG) ?: return
        childFragmentManager.commit { remove(player) }
        webVideoPlayerFragment = null
        if (position != null && position >= 0 && position < postAdapter.items.size) postAdapter.notifyItemChanged(position)
        postAdapter.lastClickedId = null
    }

    /** A post's own screen: a live opens the live, any other post its detail with comments. */
    fun openPostAction(post: Post) = openPostDetail(-1, post)

    override fun openPostDetail(position: Int, post: Post, showKeyboard: Boolean, commentId: Int) {
        if (post.is_live == true) {
            navigateIfDestinationExists(navController, ActionCommunityFragmentToLiveFragment(post))
        } else {
            navigateIfDestinationExists(navController, ActionCommunityFragmentToPostDetailFragmentV2(commentId, post))
        }
    }

    /** A private tag's own feed; expiredStory shows that the linked story is gone. */
    fun openTagPosts(tag: CommunityTag, expiredStory: Boolean) {
        navigateIfDestinationExists(
            navController,
            ActionCommunityFragmentToPrivateTagPostsFragment(tag, expiredStory, destinationId ?: -1)
        )
    }

    /**
     * A new post (R.id.action_post / item_create_new_post, and a post's "Editar"): the post-type
     * screen, which opens the create-post screen with the chosen type; the tag whose feed this is
     * goes along (SelectPostTypeFragmentArgs' "tag").
     */
    fun navigateToTagPosts() {
        // Only where the graph holds the destination.
        if (navController.graph.findNode(com.garreno.app.R.id.selectPostTypeFragment) != null) {
            navController.navigate(com.garreno.app.R.id.selectPostTypeFragment, androidx.core.os.bundleOf("tag" to privateTag))
        }
    }

    /** The story player at group [index] of [stories]. */
    fun openStories(index: Int, stories: Array<Stories>) {
        if (navController.graph.findNode(com.garreno.app.R.id.storiesPlayerFragment) == null) return
        navController.navigate(
            com.garreno.app.R.id.storiesPlayerFragment,
            androidx.core.os.bundleOf("stories" to stories, "index" to index)
        )
    }

    open fun onScrollChanged(fraction: Int, delta: Int, colors: Boolean) {}
    open fun onLessonError() {}
    open fun onNextStep() {}
    open fun onPreviousStep() {}
    open fun onLessonPaused() {}
    open fun onLessonResumed() {}
    open fun onLessonFinished() {}

    companion object {
        const val DEFAULT_INDEX = 0
        const val PLAYER_TAG = "video_player_fragment_community"
    }
}
