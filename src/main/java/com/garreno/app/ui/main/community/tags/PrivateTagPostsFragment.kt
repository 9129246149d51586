/*
 * Shows the posts of one private tag, taken from the navigation arguments, in a list that joins a
 * stories adapter and a post adapter. Loading runs through the shared view model from
 * BaseCommunityFragment: resume, pull to refresh and the empty-state button each ask for page 0 of
 * the tag, and the base-class callbacks below switch the loading, empty and header views.
 * onCreateView sets privateTag before any request can use it, and onViewCreated then builds the
 * adapters once and starts observing. A menu item for creating a post appears only when the tag
 * allows it.
 */
package com.garreno.app.ui.main.community.tags

import android.graphics.Color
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
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.persistence.model.CommunityRequest
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import databinding.FragmentPrivateTagPostsBinding
import app.util.media.dpToPx
import extensions.loadImage
import fragments.setupFragment
import app.community.actions.CommunityPostCallback
import app.community.actions.PostAdapter
import app.community.actions.PostAdapterTask
import app.community.actions.PostViewHolder
import app.navigation.actions.PrivateTagAppBarListener
import app.navigation.actions.PrivateTagPostsFragmentArgs
import views.disableItemAnimatorTemporarily

class PrivateTagPostsFragment : BaseCommunityFragment(), MenuProvider, CommunityPostCallback {
    /**
     * With refreshed true, only the video player of the last clicked post is removed. Otherwise
     * the base class clears the posts and page 0 for the tag is requested again.
     */
    override fun clearPosts(refreshed: Boolean) {
        if(refreshed){
            removeVideoPlayerIfPresent(postAdapter.lastClickedId)
        }else{
            super.clearPosts(refreshed)
            viewModel.requestPosts(CommunityRequest(0, privateTag?.id))
        }
    }

    val binding: FragmentPrivateTagPostsBinding
        get() = viewBinding as FragmentPrivateTagPostsBinding
    private val navArgs by navArgs<PrivateTagPostsFragmentArgs>()
    val openedTag by lazy { navArgs.selectedTag }
    override fun onPrepareMenu(menu: Menu) {

    }
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.create_posts_menu, menu)
        val createNewMenuItem = menu.findItem(R.id.item_create_new_post)
        // The create item stays hidden unless the opened tag reports that posts can be created in
        // it.
        createNewMenuItem.isVisible = openedTag.canCreatePost()
    }
    /**
     * Returns false for every item, so the selection is never reported as consumed.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId
        when (itemId) {
            R.id.item_create_new_post -> {
                navigateToTagPosts()
            }
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) {

    }
    /**
     * Built once per fragment instance and kept, so a recreated view reuses the same adapters and
     * their posts.
     */
    private lateinit var concatAdapter : ConcatAdapter
    private val showExpiredStoryMessage by lazy { navArgs.expiredStory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300
        }

        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300
        }
    }

    /**
     * The duration argument goes to ContextCompat.getColor as the snackbar background colour,
     * while the shown length is always LENGTH_SHORT.
     */
    override fun onItemAction(message: String, duration: Int, f: (Snackbar) -> Unit, view: View?) {
        binding.recycler.apply {
            val snackBar = Snackbar.make(this,message, Snackbar.LENGTH_SHORT)
            // The callback runs before the styling below, so the colours set afterwards replace
            // any it applies.
            f(snackBar)
            snackBar.view.setBackgroundColor(ContextCompat.getColor(context, duration))
            snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.app_white_4))
            snackBar.setTextColor(ContextCompat.getColor(context, R.color.app_white_4))
            // The action button may be missing, hence the safe call; clearing its background
            // leaves only the coloured text.
            snackBar.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)?.background = null
            view?.let { snackBar.anchorView = it }
            snackBar.show()
        }
    }

    override fun onTaskPosted(task: PostAdapterTask) {
        binding.recycler.apply {
            // The task goes onto the recycler's UI queue and runs after the work already pending
            // there.
            post(task)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupFragment(this)
        viewBinding = FragmentPrivateTagPostsBinding.inflate(inflater, container, false)
        privateTag = openedTag
        // Tied to the view lifecycle, so the menu is shown only while resumed and is removed with
        // the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Must run before onViewCreated and onResume, which read these values.
        destinationId = navArgs.privateStoryId
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        // Added on every resume, after removing it, so it is never registered twice.
        layoutManager?.let { binding.recycler.removeOnScrollListener(it); binding.recycler.addOnScrollListener(it) }
        // Opening from an expired story makes the next load behave as a first load.
        if(showExpiredStoryMessage) { isFirstLoad = true }
        // Requests again when the view model has no posts, or has posts but the adapter shows none
        // (e.g. 10 stored posts with itemCount 0 after the view was recreated).
        if(viewModel.posts.isEmpty() || (viewModel.posts.isNotEmpty() &&postAdapter.itemCount == 0)){
            viewModel.postsResponseSource.setValue(CommunityRequest(0, privateTag?.id))
        }
        else{ binding.loadingState.root.visibility = View.GONE }
    }

    @Suppress("DEPRECATION")
    override fun onStop() {
        super.onStop()
        // Restores the status bar colour made transparent in onResume.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.app_white_1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postListener = this
        setupToolbar(binding.appBar.toolbar)
        binding.appBar.root.addOnOffsetChangedListener(PrivateTagAppBarListener(this))
        binding.appBar.title.text = openedTag.title ?: ""
        binding.appBar.description.text = openedTag.shortDesc ?: ""
        binding.appBar.name.text = openedTag.name ?: ""
        binding.appBar.coverImg.loadImage(url = "${openedTag.image}", resource = R.drawable.drawable_circle)
        binding.swipeRefresh.setColorSchemeResources(R.color.app_yellow_1)
        binding.header.subtitle.text = getString(R.string.try_again_later)
        binding.header.title.text = getString(R.string.sorry_adding_posts_text)
        // The loading, header and empty views all get the same 120 dp bottom padding.
        binding.loadingState.root.setPadding(0,0,0,120.dpToPx())
        binding.header.root.setPadding(0,0,0,120.dpToPx())
        binding.emptyState.root.setPadding(0,0,0,120.dpToPx())
        layoutManager = wrapManager()
        // Rows that leave the screen are not cached and are bound again when they return.
        binding.recycler.setItemViewCacheSize(0)
        binding.recycler.setHasFixedSize(true)
        binding.recycler.disableItemAnimatorTemporarily()
        // Skipped when the view is recreated, so the adapter state from the earlier view is kept.
        if(!this::concatAdapter.isInitialized){
            postAdapter = PostAdapter(this, lifecycle, castState)
            postAdapter.setHasStableIds(true)
            postAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            // Shared stable ids and shared view types mean ids and view types from the stories and
            // post adapters must not clash.
            concatAdapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS).build())
            concatAdapter.addAdapter(storiesAdapterWrapper)
            concatAdapter.addAdapter(postAdapter)
        }
        binding.recycler.adapter = concatAdapter
        observeViewModel()
        // Pull to refresh asks for the tag's first page again and hides the spinner.
        binding.swipeRefresh.setOnRefreshListener { clearPosts(false); binding.swipeRefresh.isRefreshing = false }
        // Retries page 0 and hides the error header that was shown in its place.
        binding.emptyState.extraView.setOnClickListener {
            viewModel.requestPosts(CommunityRequest(0, privateTag?.id))
            binding.header.root.visibility = View.GONE
        }
        if(showExpiredStoryMessage) {
            Toast.makeText(requireContext(),getString(R.string.expired_story_warning_text),Toast.LENGTH_LONG).show()
        }
    }

    override fun setEmptyVisible(visible: Boolean) {
        binding.emptyState.root.isVisible = visible
    }

    override fun setRefreshing(refreshed: Boolean) {
        binding.loadingState.root.isVisible = refreshed
    }

    override fun hideHeader() {
        binding.header.root.visibility = View.GONE
    }

    override fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onPageSelected(position: Int) {
        // Yields null when that position is not laid out or holds a story row, and then nothing
        // changes.
        val pagerViewHolder = binding.recycler.findViewHolderForAdapterPosition(position) as? PostViewHolder
        pagerViewHolder?.binding?.extraBadgeFrame?.visibility = View.VISIBLE
    }

}
