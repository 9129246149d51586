package com.garreno.app.ui.main.community.live

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.comment.CommentAdapter
import app.comment.CommentDiffCallback
import app.comment.LiveFragmentClickListener
import app.comment.LiveFragmentRunnable
import app.ui.binding.LiveFragmentBinding
import app.util.IntentUtils
import app.util.media.formatCount
import app.util.media.loadImage
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.utils.views.LiveCommentsLinearLayoutManager
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.SendLiveCommentRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A live post: its player, counters and buttons, and the live comments, polled from the post's
 * polling URL while the screen is started. Opened with the post under "post" (MainToLiveFragmentAction,
 * ActionCommunityFragmentToLiveFragment, PrivateTagPostsToLiveAction).
 */
class LiveFragment : BaseFragment() {

    val binding: LiveFragmentBinding
        get() = _binding as LiveFragmentBinding

    val viewModel by viewModel<LiveViewModel>()

    var post: Post? = null
    @JvmField
    var commentsAdapter: CommentAdapter? = null

    /** Ids of the private messages already shown, so each opens its dialog once. */
    @JvmField
    val pendingComments = ArrayList<Int>()

    /** The private message dialog on screen, if any. */
    @JvmField
    var pipListener: Dialog? = null

    /** True between onStart and onStop; polling results show private messages only then. */
    @JvmField
    var isStarted = false

    /** The orientation this screen asked the activity for (null: none). */
    @JvmField
    var requestedOrientation: Int? = null

    val isLandscape: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    private val pollingHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        post = arguments?.getParcelable("post")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LiveFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPost()

        commentsAdapter = CommentAdapter(CommentDiffCallback())
        binding.recycler.layoutManager = LiveCommentsLinearLayoutManager(requireContext())
        binding.recycler.adapter = commentsAdapter

        binding.fullscreenBtn.setOnClickListener(LiveFragmentClickListener(this, 0))
        binding.chatVisibilityBtn.setOnClickListener(LiveFragmentClickListener(this, 1))
        binding.commentsBtn.setOnClickListener(LiveFragmentClickListener(this, 2))
        binding.ctaButton.setOnClickListener(LiveFragmentClickListener(this, 3))
        binding.playerView.setOnClickListener(LiveFragmentClickListener(this, 4))
        binding.shareBtn.setOnClickListener(LiveFragmentClickListener(this, 5))
        binding.likeBtn.setOnClickListener(LiveFragmentClickListener(this, 6))
        binding.closeBtn.setOnClickListener { LiveFragmentRunnable(this, 0).run() }
        binding.sendBtn.setOnClickListener { sendComment() }

        viewModel.liveComments.observe(viewLifecycleOwner, LiveFragmentObserver(this, 0))
        viewModel.comment.observe(viewLifecycleOwner, LiveFragmentObserver(this, 1))
        viewModel.detail.observe(viewLifecycleOwner) { resource ->
            (resource as? com.garreno.app.api.Resource<*>)?.data?.let {
                val first = post?.polling_url == null
                post = it as Post
                bindPost()
                // A live loaded here (from a push) starts its comments and player now.
                if (first) {
                    schedulePolling(0L)
                    if (post?.action?.can_access == true) ensureVideoPlayer()
                }
            }
        }
        // The like, unlike, view and share calls only need to reach the server.
        viewModel.like.observe(viewLifecycleOwner) {}
        viewModel.unlike.observe(viewLifecycleOwner) {}
        viewModel.view.observe(viewLifecycleOwner) {}
        viewModel.shareCount.observe(viewLifecycleOwner) {}
        viewModel.showComments.observe(viewLifecycleOwner) {}
        viewModel.hideComments.observe(viewLifecycleOwner) {}
        post?.id?.let { viewModel.viewSource.value = it }
        // Opened from a push the live has only its id: its detail brings the title, the polling
        // URL the comments need and the access (detail's observer binds it and starts polling).
        if (post?.polling_url == null) post?.id?.let { viewModel.detailSource.value = it }

        if (post?.action?.can_access == true) ensureVideoPlayer()
    }

    /** Shows the post's text, thumbnail, like state, counters and call to action. */
    fun bindPost() {
        val post = post ?: return
        binding.title.text = post.desc ?: ""
        binding.viewCount.text = formatCount(post.views_count ?: 0, true)
        post.thumb?.let { loadImage(binding.playerView, it) }
        binding.likeBtn.setImageResource(
            if (post.has_like == true) R.drawable.bg_like_post_selected else R.drawable.bg_like_post_unselected
        )
        val ctaTitle = post.call_to_action_title
        binding.ctaButton.visibility = if (ctaTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.ctaButton.text = ctaTitle ?: ""
        // Only the live's host (or the producer) may hide or show the comments.
        val user = castState.user
        binding.chatVisibilityBtn.visibility =
            if (user != null && (user.id == post.appuser_id || user.is_producer == true)) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        schedulePolling(0L)
    }

    override fun onStop() {
        isStarted = false
        pollingHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onDestroyView() {
        pollingHandler.removeCallbacksAndMessages(null)
        pipListener?.dismiss()
        pipListener = null
        commentsAdapter = null
        super.onDestroyView()
    }

    /** Asks for the comments again after [refreshInMillis] (the polling answer's refresh_in). */
    fun schedulePolling(refreshInMillis: Long?) {
        pollingHandler.removeCallbacksAndMessages(null)
        if (!isStarted) return
        pollingHandler.postDelayed(LiveFragmentRunnable(this, 4), refreshInMillis ?: 0L)
    }

    fun isInPipMode(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requireActivity().isInPictureInPictureMode

    /** Hidden comments leave the list empty; the visibility button remains for the host. */
    fun updateChatVisibility(hide: Boolean) {
        binding.recycler.visibility = if (hide) View.INVISIBLE else View.VISIBLE
        binding.commentInput.isEnabled = !hide
        binding.chatVisibilityBtn.alpha = if (hide) 0.5f else 1f
        if (binding.chatVisibilityBtn.visibility == View.GONE) bindPost()
    }

    private fun sendComment() {
        val text = binding.commentInput.text?.toString()?.trim().orEmpty()
        val url = post?.polling_url
        if (text.isEmpty() || url == null) return
        binding.commentInput.setText("")
        viewModel.commentSource.value = SendLiveCommentRequest(
            PostComment(comment = text, post_id = post?.id, post_or_lesson_id = post?.id), url
        )
    }

    /** Puts the web player for the live's URL in the player frame, once. */
    fun ensureVideoPlayer() {
        if (childFragmentManager.findFragmentByTag(PLAYER_TAG) != null) return
        val url = post?.action?.url ?: return
        val fragment = WebVideoPlayerFragment()
        fragment.arguments = bundleOf("url_param" to url)
        childFragmentManager.commit { replace(binding.playerFrame.id, fragment, PLAYER_TAG) }
    }

    /** A live the user cannot watch yet: its action opens the offer (or its URL). */
    fun handleAction() {
        val action = post?.action ?: return
        if (action.type == "PAYWALL") {
            recordPurchaseAndShare(action.url, postId = post?.id)
        } else if (!action.url.isNullOrEmpty()) {
            IntentUtils.openUrl(requireActivity(), action.url)
        }
    }

    /** The post's own screen, with its threaded comments. */
    fun openPostDetail() {
        val post = post ?: return
        navController.navigate(R.id.postDetailFragmentV2, bundleOf("post" to post))
    }

    /** Turns the screen to landscape for the player, or back to portrait. */
    fun toggleFullscreen() {
        requestedOrientation = if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        requireActivity().requestedOrientation = requestedOrientation!!
    }

    @Deprecated("Deprecated in Java")
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // In picture-in-picture only the player stays on screen.
        val visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.root.post(LiveFragmentRunnable(this, 1))
        for (i in 0 until binding.root.childCount) {
            val child = binding.root.getChildAt(i)
            if (child.id != binding.playerContainer.id) child.visibility = visibility
        }
        binding.fullscreenBtn.visibility = visibility
        binding.closeBtn.visibility = visibility
        @Suppress("DEPRECATION")
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    companion object {
        const val ZERO_CODE = 0
        private const val PLAYER_TAG = "video_player_fragment_live"
    }
}
