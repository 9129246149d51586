/*
 * Shows the community feed: a horizontal strip of tags sits above a vertical list of posts, and
 * both share one RecyclerView through a ConcatAdapter. The fragment observes two view-model
 * streams, tagsResponse and storyDetailResponse, and turns each result into a tag selection, a
 * scroll, and a request for the first page of posts for the selected tag. The selected tag lives
 * in privateTag. Selection and loading are coordinated through lastPosition, isFirstLoad and
 * destinationId. onResume starts the loading: it fetches story details when a "story_id" argument
 * is pending, otherwise it reloads the tags or the posts.
 */
package com.garreno.app.ui.main.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import views.disableItemAnimatorTemporarily
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.ui.stories.model.StoryDetailResponse
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.snackbar.Snackbar
import databinding.CommunityFragmentBinding
import app.util.media.dpToPx
import app.community.actions.CommunityPostCallback
import app.community.actions.PostViewHolder as CommunityPostViewHolder
import app.community.actions.PostAdapter
import app.community.actions.PostAdapterTask
import app.community.actions.TagSelectionTask
import app.navigation.actions.CommunityTagAdapter
import app.navigation.actions.TagClickListener
import app.navigation.actions.TagRowDiffCallback as TagDiffCallback
import app.navigation.actions.TagRowViewHolder
import app.navigation.actions.TagSectionAdapter

/**
 * Fills in BaseCommunityFragment's hooks. It also acts as the tag-click listener, the post
 * callback and the menu provider, so each adapter it creates calls back into this instance.
 */
class CommunityFragment : BaseCommunityFragment(), TagClickListener,
    CommunityPostCallback, MenuProvider {

    companion object {
        /** The tag strip's first position (CommunityFragmentTask reads it). */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Holds a single row whose inner horizontal list is driven by storyAdapter.
     */
    var tagAdapter: TagSectionAdapter? = null
    private var storyAdapter: CommunityTagAdapter? = null
    /**
     * Built only once per fragment instance, so a recreated view reuses the same adapters and
     * headerAdapter never gets tagAdapter added twice.
     */
    var concatAdapter: ConcatAdapter? = null

    /**
     * Casts the base class's viewBinding, so it is only usable after onCreateView has assigned it.
     */
    val binding: CommunityFragmentBinding
        get() = viewBinding as CommunityFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFadeTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = CommunityFragmentBinding.inflate(inflater, container, false)
        // The post action is registered against the view lifecycle, so it appears only while the
        // fragment is resumed and is dropped when the view goes.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // The containsKey check leaves destinationId null when no "story_id" was passed, instead
        // of taking Bundle.getInt's default of 0.
        destinationId = arguments?.takeIf { it.containsKey("story_id") }?.getInt("story_id")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postListener = this

        setupToolbar(binding.toolbarLayout.toolbar, getString(R.string.home_community))
        binding.headerLayout.subtitle.text = getString(R.string.community_subtitle)
        binding.headerLayout.title.text = getString(R.string.community)

        binding.loadingLayout.root.setPadding(0, 0, 0, 120.dpToPx())
        binding.headerLayout.root.setPadding(0, 0, 0, 120.dpToPx())
        binding.errorLayout.root.setPadding(0, 0, 0, 120.dpToPx())

        layoutManager = wrapManager()

        // A pull asks for page 0 of the current tag through clearPosts(false), then onRefresh
        // stops the spinner.
        binding.refreshingLayout.setOnRefreshListener {
            clearPosts(false)
            onRefresh()
        }

        binding.errorLayout.button.setOnClickListener {
            onRetry2()
        }

        binding.refreshingLayout.setColorSchemeResources(R.color.colorAccent)
        binding.recycler.setItemViewCacheSize(0)
        binding.recycler.setHasFixedSize(true)

        binding.recycler.disableItemAnimatorTemporarily()

        // Adapters are created only on the first view; later views just reattach concatAdapter.
        if (concatAdapter == null) {
            postAdapter =
                PostAdapter(this, lifecycle, castState).apply {
                    setHasStableIds(true)
                    stateRestorationPolicy =
                        RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                }
            tagAdapter = TagSectionAdapter(TagDiffCallback()).apply {
                setHasStableIds(true)
                stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
            storyAdapter = CommunityTagAdapter(this).apply {
                submitList(mutableListOf())
                stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                setHasStableIds(true)
            }
            // The tag section holds exactly one element, storyAdapter, so the header shows a
            // single tag row.
            tagAdapter?.submitList(listOf(storyAdapter))
            // The tag strip is the header's first row (scrollToPosition reads it at outer position 0).
            tagAdapter?.let { headerAdapter.addAdapter(0, it) }
            // Because view types are not isolated, every adapter's view-type ints share one space.
            // With shared stable ids, ids must not collide across the post, header and tag
            // adapters.
            concatAdapter = ConcatAdapter(
                ConcatAdapter.Config.Builder().apply {
                    setIsolateViewTypes(false)
                    setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                }.build(),
                *emptyArray<RecyclerView.Adapter<*>>()
            ).apply {
                addAdapter(headerAdapter)
                addAdapter(postAdapter)
            }
        }

        binding.recycler.adapter = concatAdapter

        observeViewModel()

        // The loading overlay hides when posts already exist. It also hides when the view model is
        // empty but postAdapter holds exactly one item of view type 2.
        if (viewModel.posts.isEmpty()) {
            if (postAdapter.items.size == 1 && postAdapter.getItemViewType(0) == 2) {
                binding.loadingLayout.root.isVisible = false
            }
        } else {
            binding.loadingLayout.root.isVisible = false
        }

        // Posted so the scroll runs after the adapter's first layout.
        binding.recycler.post { scrollToTopIfNeeded() }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.tagsResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // A null payload ends this emission without changing anything.
                    val list = resource.data as ArrayList<CommunityTag>? ?: return@observe
                    // Makes onPrepareMenu rerun updatePostMenuItem, which now sees SUCCESS.
                    requireActivity().invalidateOptionsMenu()

                    // If lastPosition names a tag id above 0, that tag becomes privateTag once,
                    // and lastPosition is reset to -1. For example, with lastPosition 7 and tags
                    // with ids [3, 7], tag 7 is selected, the strip reports index 1, and it
                    // scrolls there with a 36dp offset. Page 0 is requested only if no posts are
                    // loaded.
                    val afterTagSelection: () -> Unit = {
                        // determine tag if last picked
                        if (lastPosition > 0) {
                            val tag = viewModel.tags.firstOrNull {
                                it.id?.let { id -> id == lastPosition } ?: false
                            }
                            tag?.let { privateTag = it }
                            lastPosition = -1
                        }

                        updateTagSelection(privateTag?.id) { index ->
                            scrollToPosition(index)
                        }

                        scrollToTopIfNeeded()

                        if (viewModel.posts.isEmpty()) {
                            viewModel.requestPosts(CommunityRequest(0, privateTag?.id))
                        }
                    }

                    // A list of the same size as the stored tags is treated as unchanged: no
                    // resubmit happens, and only the selection and scroll steps run.
                    if (list.size == viewModel.tags.size && !viewModel.tags.isNullOrEmpty()) {
                        afterTagSelection()
                    } else {
                        // map is used only for its side effect: each tag's selected flag is set by
                        // comparing its id with privateTag's.
                        list.map { tag ->
                            tag.selected =
                                tag.id == privateTag?.id
                        }

                        viewModel.tags = list

                        // With no remembered tag, the first tag becomes both selected and current.
                        if (privateTag == null && viewModel.tags.isNotEmpty()) {
                            viewModel.tags.firstOrNull()?.selected = true
                            privateTag = viewModel.tags.firstOrNull()
                        }

                        // afterTagSelection waits for the diff to commit, so updateTagSelection
                        // reads the new list.
                        storyAdapter?.submitList(viewModel.tags) { afterTagSelection() }
                    }
                }

                Status.LOADING -> {
                    // The overlay shows only when there are no tags yet, so a reload keeps the
                    // current strip visible.
                    binding.loadingLayout.root.isVisible = viewModel.tags.isEmpty()
                }

                // A failed tag load hides the header and shows the error layout in place of the
                // loading state.
                Status.ERROR -> {
                    binding.refreshingLayout.setRefreshing(false)
                    binding.loadingLayout.root.isVisible = false
                    binding.errorLayout.root.isVisible = true

                    binding.headerLayout.root.isVisible = false
                }

                else -> {}
            }
        }

        // Result of the lookup for destinationId, started in onResume.
        viewModel.storyDetailResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val data = resource.data as StoryDetailResponse? ?: return@observe
                    val tag = data.tag
                    // A private tag opens its posts directly. The second argument is true when the
                    // story detail has no currentStory.
                    if (tag != null && tag.private == true) {
                        isFirstLoad = true
                        openTagPosts(tag, data.currentStory == null)
                    } else {
                        // privateTag may become null here, and the tag handler then falls back to
                        // the first tag.
                        privateTag = data.tag
                        // Setting isFirstLoad shows the wrong_tag toast at most once and stops
                        // onResume from looking up destinationId again.
                        if (data.currentStory == null && !isFirstLoad) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.wrong_tag),
                                Toast.LENGTH_LONG
                            ).show()
                            isFirstLoad = true
                        }
                    }
                    // Tags are loaded after the lookup on either branch, so tagsResponse handles
                    // the selection.
                    viewModel.toggleTags()
                }

                Status.LOADING -> {
                    binding.loadingLayout.root.isVisible = viewModel.tags.isEmpty()
                }

                Status.ERROR -> {
                    // The guard keeps a repeated error from showing another toast or reloading the
                    // tags again.
                    if (!isFirstLoad) {
                        isFirstLoad = true
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.wrong_tag),
                            Toast.LENGTH_LONG
                        ).show()
                        viewModel.toggleTags()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The strip updates first. TagSelectionTask runs only after the new selection is committed.
     * Posts are then cleared in both the view model and the adapter.
     */
    override fun selectTag(tag: CommunityTag) {
        privateTag = tag
        updateTagSelection(tag.id) { TagSelectionTask(tag, this, 0).run() }
        viewModel.setPosts(arrayListOf())
        val items = postAdapter.items
        // The size is captured before clear(); otherwise the removal range would be 0 items.
        val size = items.size
        items.clear()
        postAdapter.notifyItemRangeRemoved(0, size)
        binding.recycler.post { scrollToTopIfNeeded() }
    }

    /**
     * Scrolls the inner tag strip, not the outer list, to show the tag at position. It skips an
     * empty outer adapter and positions past the tag count.
     */
    fun scrollToPosition(position: Int) {
        val currentAdapter = concatAdapter ?: return
        if (currentAdapter.itemCount == 0) return
        if ((storyAdapter?.itemCount ?: 0) <= position) return

        try {
            // The tag row is outer position 0. If it is not laid out, holder is null and nothing
            // scrolls.
            val holder =
                binding.recycler.findViewHolderForAdapterPosition(0) as? TagRowViewHolder
            val innerLayoutManager =
                holder?.binding?.secondList?.layoutManager as? LinearLayoutManager

            // Positions after the first are offset by 36dp; position 0 is aligned flush.
            innerLayoutManager?.scrollToPositionWithOffset(position, if (position > 0) 36.dpToPx() else 0)

        } catch (e: Exception) {
        }
    }

    /**
     * When the first visible row is past 10, the list jumps to 10 and then smooth-scrolls to 0 on
     * the next frame, so the animation never covers more than about ten rows. For example, if row
     * 40 is first, it jumps to 10 and then animates to 0. Exceptions, including a layout manager
     * that is not linear, are swallowed.
     */
    fun scrollToTopIfNeeded() {
        try {
            val lm = binding.recycler.layoutManager as LinearLayoutManager
            if (lm.findFirstVisibleItemPosition() > 10) {
                binding.recycler.scrollToPosition(10)
            }
            binding.recycler.post {
                binding.recycler.smoothScrollToPosition(0)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Marks the tag with [tagId] as selected in the tag strip and reports its index, or -1.
     */
    fun updateTagSelection(tagId: Int?, afterUpdate: (Int) -> Unit) {
        // Works on a fresh copy and replaces changed items with copy(), so DiffUtil sees new
        // objects and the submitted list's items stay untouched. For example, with ids [3, 5, 8],
        // 5 selected and tagId 8, index 1 becomes unselected, index 2 becomes selected, and the
        // result is 2.
        val current = storyAdapter?.currentList?.toMutableList() ?: mutableListOf()
        val copy = ArrayList(current).toMutableList()
        var selectedIndex = -1

        copy.forEachIndexed { index, item ->
            if (item.selected == true && item.id != tagId) {
                copy[index] = item.copy(selected = false)
            } else if (item.id == tagId) {
                selectedIndex = index
                copy[index] = item.copy(selected = true)
            }
        }

        // The index is reported only after the list is committed, so callers can scroll to it.
        storyAdapter?.submitList(copy) {
            afterUpdate(selectedIndex)
        }
    }

    fun updatePostMenuItem(menu: Menu) {
        // The post action needs both a successful tag load and the can_post feature flag.
        val canPost = (viewModel.tagsResponse.value as Resource<*>?)?.status == Status.SUCCESS
        menu.findItem(R.id.action_post).isVisible =
            castState.getConfigs()?.features?.can_post == true && canPost
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.community_posts, menu)
        updatePostMenuItem(menu)
    }

    /**
     * Drives the full-screen loading overlay rather than the pull-to-refresh spinner.
     */
    override fun setRefreshing(refreshing: Boolean) {
        binding.loadingLayout.root.isVisible = refreshing
    }

    /**
     * The error layout doubles as the empty state.
     */
    override fun setEmptyVisible(visible: Boolean) {
        binding.errorLayout.root.isVisible = visible
    }

    override fun onPrepareMenu(menu: Menu) {
        updatePostMenuItem(menu)
    }

    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * Shows a short Snackbar on the list. The caller's block configures it first, and the colours
     * set afterwards override any the block chose.
     */
    override fun onItemAction(
        action: String,
        bgColor: Int,
        block: ((Snackbar) -> Unit),
        anchor: View?
    ) = with(binding.recycler) {
        val snackBar = Snackbar.make(
            this,
            action,
            Snackbar.LENGTH_SHORT
        )
        block(snackBar)
        snackBar.view.setBackgroundColor(ContextCompat.getColor(context, bgColor))
        snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.white))
        snackBar.setTextColor(ContextCompat.getColor(context, R.color.white))
        // Removes the action button's background so only its white text shows.
        snackBar.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)?.apply {
            background = null
        }
        anchor?.let { snackBar.anchorView = anchor }
        snackBar.show()
    }

    override fun onTaskPosted(task: PostAdapterTask) {
        // Queues the task on the list's message queue, so it runs after pending layout.
        binding.recycler.post(task)
    }

    /**
     * Only hides the header; this method does not trigger a reload.
     */
    override fun onRetry2() {
        binding.headerLayout.root.isVisible = false
    }

    override fun onScrollChanged(fraction: Int, delta: Int, colors: Boolean) {
    }

    override fun onLessonError() {
    }

    override fun onNextStep() {
    }

    /**
     * true clears the posts, jumps to the top and reloads the tags; false keeps the tags and
     * requests page 0 of the current tag.
     */
    override fun clearPosts(shouldGoToTags: Boolean) {
        super.clearPosts(shouldGoToTags)
        if (shouldGoToTags) {
            viewModel.setPosts(arrayListOf())
            binding.recycler.scrollToPosition(0)
            viewModel.toggleTags()
        } else {
            viewModel.requestPosts(CommunityRequest(0, privateTag?.id))
        }
    }

    override fun onLessonPaused() {
    }

    override fun onLessonResumed() {
    }

    override fun onRefresh() {
        // Ends the spinner, also after a failed load; the pull's listener asks for the first page again.
        binding.refreshingLayout.setRefreshing(false)
    }

    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.action_post -> {
            navigateToTagPosts()
            true
        }
        else -> false
    }

    override fun onPreviousStep() {
    }

    override fun onLessonFinished() {
    }

    /**
     * position is an outer ConcatAdapter position, so header rows come before the posts.
     */
    override fun onPageSelected(position: Int) {
        (binding.recycler.findViewHolderForAdapterPosition(position) as? CommunityPostViewHolder)
            ?.binding?.extraBadgeFrame?.isVisible = true
    }

    override fun onStop() {
        // The base layoutManager doubles as a scroll listener. It is detached here and re-attached
        // in onResume.
        layoutManager?.let { binding.recycler.removeOnScrollListener(it) }
        // Drops pending callbacks so none run while stopped.
        mainHandler3.removeCallbacksAndMessages(null)
        webVideoPlayerFragment = null
        super.onStop()
    }

    override fun onDestroyView() {
        // The video player for the last clicked post is removed both when pausing and when the
        // view is destroyed.
        removeVideoPlayerIfPresent(postAdapter.lastClickedId)
        super.onDestroyView()
    }

    override fun onPause() {
        removeVideoPlayerIfPresent(postAdapter.lastClickedId)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (layoutManager != null) {
            // Removing before adding keeps the listener from being registered twice across
            // resumes.
            binding.recycler.removeOnScrollListener(layoutManager!!)
            binding.recycler.addOnScrollListener(layoutManager!!)
        }
        // This load runs when the view model has no posts or the adapter holds none.
        if (viewModel.posts.isEmpty() || viewModel.posts.isNotEmpty() && postAdapter.items.size == 0) {
            // A pending destination is looked up first; its observer then loads the tags.
            if (destinationId != null && !isFirstLoad) {
                viewModel.storyDetailResponseSource.setValue(destinationId!!)
            } else {
                // Without tags, the tag load also requests posts afterwards; with tags, only page
                // 0 is requested.
                if (viewModel.tags.isEmpty()) {
                    viewModel.toggleTags()
                } else
                    viewModel.requestPosts(CommunityRequest(0, privateTag?.id))
            }
        }
    }
}
