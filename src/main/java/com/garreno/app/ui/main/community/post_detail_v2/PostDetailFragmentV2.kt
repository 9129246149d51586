/*
 * Shows one community post with its comments and, for video posts, a player that can go fullscreen
 * or into picture-in-picture. The post comes from the navigation arguments in onCreate. onResume
 * then writes requests into the view model's source LiveData, and the observers registered in
 * onViewCreated carry the results back into a ConcatAdapter that holds a post adapter and a
 * comment adapter. Local comment changes copy the comment adapter's current list, change the copy
 * and submit it again. The reply and edit targets are two LiveData fields shared by the input
 * views, the dialogs and the observers, and clearCommentInput resets both. Fullscreen state lives
 * in isFullscreen and in the player child fragment found under the tag
 * "video_player_fragment_post", and the system bars and the activity's requested orientation
 * change together with it.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2 as PostDetailViewModel
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import callbacks.BackPressedCallback
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsHeader
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.ReportedComments
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.crashlytics.FirebaseCrashlytics
import compat.WindowInsetsHelper
import databinding.PostDetailFragmentV2Binding
import dialogs.CancelClickListener as NegativeButtonListener
import images.loadImage
import lists.ListCommitCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.VideoControlsListener
import app.navigation2.LessonOrientationListener as VideoOrientationListener
import player.VideoPlayerListener
import app.postdetail.PostDetailV2ToBottomSheetAction as BottomSheetDialogDirections
import postdetail.CommentActionListener
import postdetail.CommentDialogListener
import postdetail.CommentInputListener
import app.postdetail.ScrollToTopTask as CommentInsertedCallback
import postdetail.CommentPositionDialogListener
import app.postdetail.UserListAdapter as CommentUserAdapter
import app.postdetail.PostDetailAdapter as PostAdapter
import app.postdetail.PostHeaderAdapter as PostCommentsHeaderAdapter
import app.postdetail.PostDetailTask as PostDetailAction
import app.postdetail.PostDetailClickListener
import app.postdetail.PostDetailFragmentV2Args
import app.postdetail.PostDetailListener
import app.postdetail.PostDetailObserver
import video.VideoFragmentFactory
import video.enterPipMode
import video.exitPipMode
import app.core.AnalyticsTracker
import app.core.PreferenceStore
import app.session.SessionManager2
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.post_detail_v2.CommentsListAdapter as CommentAdapter

/**
 * Implements the player, post, comment action and comment input callbacks, so the adapters, the
 * input views and the player child fragment all report back to this one fragment.
 */
class PostDetailFragmentV2 :
    BaseFragment(), VideoPlayerListener, PostDetailListener,
    CommentActionListener, CommentInputListener,
    VideoControlsListener {
    /**
     * The post on screen, set from the navigation arguments in onCreate; every reader treats it as
     * possibly null.
     */
    @JvmField
    var currentPost: Post? = null
    /**
     * Created in onViewCreated with the current session. Its currentList is the list that
     * insertComment, removeComment and appendCommentsPage copy and rebuild.
     */
    @JvmField
    var commentAdapter: CommentAdapter? = null
    /**
     * Built as the post adapter followed by the comment adapter; ensureFooterAttached later
     * inserts loadingFooter between them at index 1.
     */
    var concatAdapter: ConcatAdapter? = null
    var postAdapter: PostAdapter? = null
    var headerAdapter: CommentUserAdapter? = null

    /**
     * Holds a single PostCommentsHeader item and stays outside concatAdapter until
     * ensureFooterAttached adds it.
     */
    var loadingFooter: PostCommentsHeaderAdapter? = null
    /**
     * Created in onViewCreated, registered on the comment list in onResume and removed again in
     * onStop.
     */
    var commentsScrollListener: CommentsPageScrollListener? = null
    /**
     * Non-null only between onResume and onStop. onStop disables and clears it, so each onResume
     * creates and enables exactly one new listener.
     */
    var orientationListener: VideoOrientationListener? = null
    /**
     * Mirrors the orientation this fragment last asked the activity for; onDestroyView sets it
     * back to null.
     */
    @JvmField
    var requestedOrientation: Int? = null
    /**
     * True from enterFullscreen until exitFullscreen. onExitFullscreen checks it, so the bars and
     * layout are restored only after fullscreen was really entered.
     */
    var isFullscreen = false
    /**
     * The reply target, also exposed as replyTarget; null means the next comment is top-level.
     */
    val commentUpdates = MutableLiveData<PostComment?>(null)
    /**
     * The edit target, also exposed as editTarget. onEditComment sets it, clearCommentInput clears
     * it, and the delete button in the input block is shown only while it is non-null.
     */
    val commentRemovals = MutableLiveData<PostComment?>(null)
    val navArgs = navArgs<PostDetailFragmentV2Args>()
    /**
     * All three handlers post to the main looper, and onStop removes every pending callback and
     * message from each of them.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val delayHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Comment id from the navigation arguments. A value above 0 makes the first onResume also
     * request that single comment.
     */
    var commentId = -1
    val animationHandler = Handler(Looper.getMainLooper())
    /**
     * The options last offered by onVideoQualities; entry 0 is the automatic choice.
     */
    var qualityOptions = arrayOf<BottomSheetDialogOption>()
    /**
     * Lazy because getString needs an attached context. The first onVideoHelp builds the array and
     * later calls reuse it.
     */
    val helpDialogOptionsLazy by lazy {
        arrayOf(
            BottomSheetDialogOption(1, getString(R.string.choose_resolution_1080)),
            BottomSheetDialogOption(2, getString(R.string.buffering)),
        )
    }
    /**
     * Koin view model delegate; getViewModel and the viewModel property both resolve through it.
     */
    val viewModelLazy = viewModel<PostDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets 300 ms Z-axis shared-axis transitions for entering and returning, then reads the
        // post and the comment id from the navigation arguments before any view exists.
        super.onCreate(savedInstanceState)
        //transition
        val enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        enterTransition.duration = 300
        this.setEnterTransition(enterTransition)
        val returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        returnTransition.duration = 300
        this.setReturnTransition(returnTransition)
        commentId = navArgs.value.commentId
        currentPost = navArgs.value.post
        // These request keys are the same strings that onVideoQualities and onVideoHelp put into
        // their bottom sheet requests.
        setFragmentResultListener("request_key_video_quality", QualityOptionListener(this))
        setFragmentResultListener("request_key_video_help", PlayerOptionListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding goes into the base class field that getBinding casts. Rotation is then
        // opened to the user's full sensor setting while this screen is shown, and onDestroyView
        // returns the activity to portrait.
        val binding = PostDetailFragmentV2Binding.inflate(inflater, container, false)
        _binding = binding
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        requireActivity().requestedOrientation = requestedOrientation!!
        val view = getBinding().root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //post adapter
        postAdapter = PostAdapter(this)
        // Shows the post from the arguments at once, before the detail request returns.
        postAdapter!!.submitList(arrayListOf(currentPost).toMutableList())

        //comment adapter
        val currentUser = getUserSession()
        commentAdapter = CommentAdapter(this, currentUser)
        // Stable ids let the list keep item identity across the repeated resubmits made by
        // insertComment, removeComment and appendCommentsPage.
        commentAdapter!!.setHasStableIds(true)

        //header footer adapter
        headerAdapter = CommentUserAdapter(this)
        // The footer is filled here but joins concatAdapter only through ensureFooterAttached.
        loadingFooter = PostCommentsHeaderAdapter()
        loadingFooter!!.submitList(arrayListOf(PostCommentsHeader()).toMutableList())
        headerAdapter?.submitList(arrayListOf(getUserSession().user).toMutableList())

        //concat adapter
        concatAdapter = ConcatAdapter(postAdapter!!, commentAdapter!!)

        // Only the post and comment adapters are attached here; headerAdapter is filled above but
        // not added to concatAdapter.
        getBinding().commentsList.setAdapter(concatAdapter)

        // show the current user on both comment inputs
        getUserSession().user?.let { user ->
            getBinding().commentInput.setUser(user)
            getBinding().commentInputContainer.commentInput.setUser(user)
        }
        // The bottom comment bar shows only for a logged-in user whose server configuration
        // enables comments on posts; a null configuration hides it.
        getBinding().commentInput.setVisibility(
            if (getUserSession().isLoggedIn() &&
                getUserSession().getConfigs()?.features?.enableCommentsPosts == true
            ) View.VISIBLE else View.GONE
        )

        getViewModel().view.observe(getViewLifecycleOwner(), Observer(ignoreViewResult))
        getViewModel().likeComment.observe(getViewLifecycleOwner(), Observer(ignoreLikeCommentResult))
        getViewModel().dislikeComment.observe(getViewLifecycleOwner(), Observer(ignoreDislikeCommentResult))
        getViewModel().reportCommentResult.observe(getViewLifecycleOwner(), Observer(ignoreReportCommentResult))
        getViewModel().reportUserResult.observe(getViewLifecycleOwner(), Observer(ignoreReportUserResult))
        getViewModel().deleteComment.observe(getViewLifecycleOwner(), Observer(ignoreDeleteCommentResult))
        getViewModel().deletePostResult.observe(getViewLifecycleOwner(), Observer(ignoreDeletePostResult))
        getViewModel().likeResult.observe(
            getViewLifecycleOwner(),
            Observer(PostLikeObserver(this))
        )
        getViewModel().unlikeResult.observe(
            getViewLifecycleOwner(),
            Observer(PostUnlikeObserver(this))
        )
        getViewModel().detail.observe(
            getViewLifecycleOwner(),
            Observer(PostDetailResultObserver(this))
        )
        // One observer class serves four streams, told apart by the second argument; the numbers
        // are passed through as they stand.
        getViewModel().initialComments.observe(getViewLifecycleOwner(), PostDetailObserver(this, 0))
        getViewModel().loadMoreComments.observe(getViewLifecycleOwner(), PostDetailObserver(this, 1))
        getViewModel().commentResult.observe(getViewLifecycleOwner(), PostDetailObserver(this, 2))
        getViewModel().deleteCommentResult.observe(
            getViewLifecycleOwner(),
            Observer(CommentDeletedObserver(this))
        )
        getViewModel().editComment.observe(
            getViewLifecycleOwner(),
            Observer(CommentEditedObserver(this))
        )
        getViewModel().commentById.observe(getViewLifecycleOwner(), PostDetailObserver(this, 3))

        // The reply and edit targets each get their own observer, so setting either LiveData
        // updates the input block.
        commentUpdates.observe(
            getViewLifecycleOwner(),
            Observer(ReplyTargetObserver(this))
        )
        commentRemovals.observe(
            getViewLifecycleOwner(),
            Observer(EditTargetObserver(this))
        )
        // A vote in the post's poll: the post comes back with its counts (PostResourceObserver).
        PostResourceObserver(this).let { answer ->
            getViewModel().selectPollChoice.observe(getViewLifecycleOwner()) { answer(it as com.garreno.app.api.Resource<Post>) }
        }
        // The share is counted on the server; nothing changes on screen.
        getViewModel().shareCount.observe(getViewLifecycleOwner()) {}
        // Called before the player is bound. With a null post it still installs back handling and
        // the comment bar listener, then returns.
        setListeners(currentPost)

        commentsScrollListener = CommentsPageScrollListener(this, 4)
        // A post that already carries a type is bound to the player now, and a copy of it replaces
        // the item submitted above.
        if (currentPost?.type != null) {
            bindVideoPlayer(currentPost, true)
            postAdapter?.submitList(
                arrayListOf(
                    currentPost?.copy()
                ).toMutableList()
            )
        }
        // without a post type the full post still has to be loaded
        else {
            // The overlay stays until fadeOutLoading fades it out.
            showLoading()
        }


        // A missing id is logged as the text "null".
        getAnalytics().logViewItem(
            currentPost?.id?.toString() ?: "null",
            "post"
        )
    }

    override fun onResume() {
        super.onResume()
        if (commentsScrollListener != null) {
            // Removing first keeps at most one registration of the listener, whatever state the
            // list is in when onResume runs.
            getBinding().commentsList.removeOnScrollListener(commentsScrollListener!!)
            getBinding().commentsList.addOnScrollListener(commentsScrollListener!!)
        }
        if (orientationListener == null) {
            // The orientation listener is tied to the resumed state; onStop disables it and drops
            // the reference.
            orientationListener = VideoOrientationListener(this, requireContext(), 3)
            orientationListener!!.enable()
        }

        // initialLoaded is read from the view model, which outlives the view. While it is true,
        // later resumes skip these requests.
        if (!getViewModel().initialLoaded) {
            loadPostDetail()
            loadComments()
            if (commentId > 0) {
                // Uses post id -1 when no post is set, so the single-comment request still carries
                // the comment id from the arguments.
                getViewModel().commentByIdSource.setValue(
                    CommentByIDRequest(
                        currentPost?.id ?: -1,
                        commentId
                    )
                )
            }
        }
    }

    override fun onStop() {
        // Cancel any pending animations on the loading view.
        getBinding().loadingLayout.animate().cancel()
        getBinding().loadingLayout.clearAnimation()
        // A null token removes every pending callback and message on each handler.
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        animationHandler.removeCallbacksAndMessages(null)
        // The matching removal for the registration in onResume.
        if (commentsScrollListener != null) {
            getBinding().commentsList.removeOnScrollListener(commentsScrollListener!!)
        }
        orientationListener?.disable()
        orientationListener = null
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Brings the system bars back in case the view is destroyed while fullscreen, then puts
        // the activity back to portrait.
        showSystemUi()
        requestedOrientation = null
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only video posts react to rotation; a null post or null type compares unequal and
        // returns here. Landscape hides the bars and enters fullscreen, and any other orientation
        // shows them and exits.
        if (!currentPost?.type.equals("VIDEO", ignoreCase = true)) {
            return
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUi()
            enterFullscreen()
        } else {
            showSystemUi()
            exitFullscreen()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // The player child fragment is looked up by its tag. Entering picture-in-picture calls
        // enterPipMode on either player type, while leaving calls exitPipMode only on the web
        // player.
        val fragment: Fragment? =
            this.childFragmentManager.findFragmentByTag(
                "video_player_fragment_post"
            )
        if (isInPictureInPictureMode) {
            if (fragment != null && fragment is ExoPlayerVideoFragment) {
                fragment.enterPipMode()
            } else if (fragment != null && fragment is WebVideoPlayerFragment) {
                fragment.enterPipMode()
            }
        } else {
            if (fragment != null && fragment is WebVideoPlayerFragment) {
                fragment.exitPipMode()
            }
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    override fun onUnlikeComment(comment: PostComment) {
        // Comments without an id are skipped; the id is converted with toInt before it goes to the
        // view model.
        comment.id?.let { getViewModel().dislikeCommentSource.setValue(it.toInt()) }
    }

    override fun onLikeComment(comment: PostComment) {
        comment.id?.let { getViewModel().likeCommentSource.setValue(it.toInt()) }
    }

    override fun onReportComment(item: PostComment) {
        // The dialog cannot be dismissed by tapping outside. Only the positive button hands the
        // comment to CommentDialogListener, with mode 1, while onDeleteComment uses mode 0.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.report_comment_title)
            .setMessage(R.string.report_comment_hint)
            .setPositiveButton(R.string.yes, CommentDialogListener(this, item, 1))
            .setNegativeButton(R.string.no, NegativeButtonListener(18))
            .setCancelable(false)
            .create().show()
    }

    override fun onReplyComment(item: PostComment) {
        // With access to the post, a reply goes through requireLogin and does nothing without a
        // session. Without access, the post's own action opens instead, using an empty Post when
        // none is set.
        if (currentPost?.action?.can_access == true) {
            requireLogin(
                OnReplyCallback(this, item)
            )
        } else {
            openPostAction(currentPost ?: Post())
        }
    }

    override fun onAddComment() {
        // Same access check as onReplyComment, but opening the input here needs no login check.
        if (currentPost?.action?.can_access == true) {
            showCommentInput()
        } else {
            openPostAction(currentPost ?: Post())
        }
    }

    override fun onRemoveComment(
        position: Int,
        comment: PostComment
    ) {
        // CommentPositionDialogListener receives both the comment and its adapter position, so the
        // positive button can act on that exact row.
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.action_delete)
            .setPositiveButton(
                R.string.yes,
                CommentPositionDialogListener(this, comment, position, 0)
            )
            .setNegativeButton(R.string.no, NegativeButtonListener(16)).show()
    }

    override fun onCommentsRefreshed() {

    }

    override fun onControlsShown() {
    }

    override fun onControlsHidden() {
    }

    override fun onEditComment(item: PostComment) {
        // The edit target is set before the input opens, so the observer in setListeners shows the
        // delete button as the block appears.
        commentRemovals.value = item
        showCommentInput()
    }

    override fun onVideoStarted() {
    }

    override fun onVideoPaused() {
    }

    override fun onVideoResumed() {
    }

    override fun onVideoBuffering() {}

    override fun onDeleteComment(comment: PostComment) {
        // Shared by the comment row menu and the delete button of the input block while a comment
        // is being edited.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_post_comment_title)
            .setPositiveButton(R.string.yes, CommentDialogListener(this, comment, 0))
            .setNegativeButton(R.string.no, NegativeButtonListener(17)).show()
    }

    override fun onExitFullscreen() {
        // Always locks the activity to portrait, but restores the bars and the layout only while
        // isFullscreen is set.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (isFullscreen) {
            showSystemUi()
            exitFullscreen()
        }
    }

    override fun onVideoEnded() {
    }

    override fun onPlayerStateChanged(playbackState: Int, screenSize: Int, playWhenReady: Boolean) {
    }

    override fun onPlayerError() {
        // Records the post id as a Crashlytics key. It then puts a web player on the post's action
        // URL under the same tag, so later tag lookups such as those in enterFullscreen and
        // onPictureInPictureModeChanged find the new player.
        FirebaseCrashlytics.getInstance().setCustomKey("exo_error_post_id", (currentPost?.id).toString())
        // Fall back to the web player
        val fragment = WebVideoPlayerFragment()
        fragment.arguments = Bundle().apply {
            putString("url_param", currentPost?.action?.url)
        }
        childFragmentManager.commit {
            replace(getBinding().videoContainer.id, fragment, "video_player_fragment_post")
        }
    }

    override fun onEnterFullscreen() {
        hideSystemUi()
        enterFullscreen()
    }


    override fun onPictureInPictureRequested() {
        // Picture-in-picture needs Android N or later, and below that the request is dropped. The
        // second argument tells the activity whether the video is in portrait format.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val activity = requireActivity() as MainActivity
            activity.enterPip(
                getBinding().videoContainer,
                currentPost?.video_portrait == true,
                false
            )
        }
    }

    override fun isCommentingEnabled(): Boolean {
        val configs = getUserSession().getConfigs()
        // A null configuration or null features block counts as disabled.
        return configs?.features?.enableCommentsPosts == true
    }

    override fun onVideoHelp() {
        val options = helpDialogOptionsLazy
        val request = BottomSheetDialogRequest(
            2, getString(R.string.buffering_header),
            getString(R.string.buffering_message), options, "request_key_video_help"
        )
        // The sheet reports back under "request_key_video_help", which onCreate listens for.
        navigateTo(
            getNavigator(),
            BottomSheetDialogDirections(request)
        )
    }

    override fun onVideoQualities(list: ArrayList<*>) {
        // Builds the resolution choices: an automatic entry with value -1, then one entry per
        // format, labelled with its height, whose value is its index in list. For formats of
        // height 1080 and 720 the options are (-1, auto), (0, "1080p") and (1, "720p"). Every
        // element must be a media3 Format, or the cast throws.
        val options = ArrayList<BottomSheetDialogOption>()
        options.add(BottomSheetDialogOption(-1, getString(R.string.auto)))
        list.forEachIndexed { i, exoquality ->
            options.add(
                BottomSheetDialogOption(i, (exoquality as androidx.media3.common.Format).height.toString() + "p")
            )
        }
        // Kept in the field as well as being sent in the request.
        this.qualityOptions = options.toTypedArray()
        val request = BottomSheetDialogRequest(
            2,
            getString(R.string.choose_resolution), null, this.qualityOptions, "request_key_video_quality"
        )
        navigateTo(
            getNavigator(),
            BottomSheetDialogDirections(request)
        )
    }

    fun getViewModel(): PostDetailViewModel = viewModelLazy.value


    // Fades the loading overlay out after a short delay.
    fun fadeOutLoading(fragment: PostDetailFragmentV2) {
        // Stops any running animation, waits 300 ms, fades alpha to 0 over 600 ms and runs the
        // action with code 1 at the end. showLoading resets alpha to 1 for the next time.
        fragment.getBinding().loadingLayout.clearAnimation()
        fragment.getBinding().loadingLayout.animate().alpha(0f).setStartDelay(300).setDuration(600)
            .withEndAction(PostDetailAction(fragment, 1)).start()
    }

    fun clearCommentInput() {
        // Clears the reply header and text in the block input and the text of the bottom bar, and
        // resets both targets to null. The follow-up action is posted on the block's root, so it
        // runs after the current UI message.
        getBinding().commentInputContainer.commentInput.clearReply()
        getBinding().commentInputContainer.commentInput.clearText()
        getBinding().commentInput.clearText()
        commentUpdates.value = null
        commentRemovals.value = null
        getBinding().commentInputContainer.root.post(PostDetailAction(this, 2))
    }

    fun hideSystemUi() {
        // Android R and later hide both bar types through the insets controller and let them come
        // back transiently on a swipe. Older versions OR the five legacy immersive flags into the
        // current visibility, keeping any other flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.enterImmersiveWindow(requireActivity().window)
            requireActivity().window.insetsController?.let {
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                WindowInsetsHelper.setTransientBarsBehavior(it)
            }
        } else {
            val decorView = requireActivity().window.decorView
            val uiOptions = decorView.systemUiVisibility
            var newUiOptions = uiOptions
            newUiOptions = newUiOptions or View.SYSTEM_UI_FLAG_LOW_PROFILE
            newUiOptions = newUiOptions or View.SYSTEM_UI_FLAG_FULLSCREEN
            newUiOptions = newUiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE
            newUiOptions = newUiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            newUiOptions = newUiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.systemUiVisibility = newUiOptions
        }
    }

    fun openPostAction(post: Post) {
        val action = post.action
        // If no MainFragment is found, the action is dropped.
        getMainFragment()?.let { fragment -> fragment.handleAction(action) }
    }

    fun removeComment(comment: PostComment) {
        // Works on a copy, so the adapter's current list is never changed in place.
        val currentList = (commentAdapter
            ?.currentList
            ?: emptyList<PostComment>()).toMutableList()

        // A top-level comment is removed by equality. A reply is removed from a copy of its
        // parent's reply list, and the parent is replaced by a copy. For example, a reply with id
        // 7 and comment_reply_id 3 changes only the item whose id is 3. When no parent matches,
        // the unchanged list is submitted again.
        if (comment.comment_reply_id == null) {
            currentList.remove(comment)
        } else {
            // Handle nested replies
            val index = currentList.indexOfFirst { it?.id == comment.comment_reply_id }
            if (index != -1) {
                val parentComment = currentList[index]
                val updatedReplies = parentComment?.reply.orEmpty().toMutableList()
                updatedReplies.remove(comment)
                currentList[index] = parentComment?.copy(reply = ArrayList(updatedReplies))
            }
        }

        commentAdapter?.submitList(
            ArrayList(currentList),
            ListCommitCallback(8)
        )
    }

    fun setListeners(post: Post?) {
        // The back callback is bound to the view lifecycle, so it goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            getViewLifecycleOwner(),
            BackPressedCallback(this, 11)
        )
        // The screen's back arrow goes back as the system's back does.
        getBinding().backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        getBinding().commentInputContainer.closeButton.setOnClickListener(PostDetailClickListener(this, 0))
        // While editTarget is edited, the delete button offers to delete it (onDeleteComment).
        getBinding().commentInputContainer.deleteButton.setOnClickListener { editTarget.value?.let { onDeleteComment(it) } }
        // The delete button follows the edit target: it is visible only while a comment is being
        // edited.
        editTarget.observe(getViewLifecycleOwner()) {
            getBinding().commentInputContainer.deleteButton.visibility = if (it != null) View.VISIBLE else View.GONE
        }

        getBinding().commentInput.setOnCommentListener(HideCommentInputCallback(this))
        getBinding().commentInput.setup()
        // Without a post, the click handlers that open or act on post content are not installed.
        if (post == null) {
            return
        }
        getBinding().maskExclusive.setOnClickListener(PostDetailClickListener(this, 1))
        getBinding().commentInputContainer.root.setOnClickListener(PostDetailClickListener(this, 2))
        getBinding().commentInputContainer.replyHeader.setOnClickListener(PostDetailClickListener(this, 3))

        getBinding().commentInputContainer.commentInput.setOnReplyListener(SendCommentCallback(this))
    }

    fun bindVideoPlayer(post: Post?, isFirstTime: Boolean) {
        if (post == null) return
        // The mask is hidden when access is granted. Otherwise it shows only for video posts, and
        // the top video area shows only for video posts. These first two checks read the post
        // argument, while the rest of the method reads currentPost.
        getBinding().maskExclusive.visibility =
            if (post.action != null && post.action?.can_access == true) {
                View.GONE
            } else {
                if ("VIDEO" == post.type) View.VISIBLE else View.GONE
            }
        getBinding().topVideoLayout.visibility = if ("VIDEO" == post.type) View.VISIBLE
        else View.GONE
        if ("VIDEO" == currentPost?.type) {
            // Video posts allow free rotation, and any other type clears the lock at the end of
            // the method.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            // Without access only the thumbnail is shown.
            if (currentPost == null || currentPost?.action == null ||
                !(currentPost?.action?.can_access == true)
            ) {
                // Without access, the thumbnail is loaded into the mask with the exclusive icon on
                // it, and no player is created.
                getBinding().topVideoLayout.visibility = View.VISIBLE
                getBinding().maskExclusive.visibility = View.VISIBLE
                getBinding().exclusiveIcon.visibility = View.VISIBLE
                getBinding().maskExclusive.scaleType = ImageView.ScaleType.CENTER_CROP
                getBinding().maskExclusive.loadImage(
                    currentPost?.thumb.toString(),
                    placeholder = R.drawable.image_place_holder_post_image
                )
                return
            }
            getBinding().exclusiveIcon.visibility = View.GONE
            getBinding().maskExclusive.visibility = View.GONE
            getBinding().topVideoLayout.visibility = View.VISIBLE

            // Prevent rebinding if the fragment is already present.
            val existingFragment = getChildFragmentManager().findFragmentByTag(
                "video_player_fragment_post"
            )
            // A player is created only when isFirstTime is false, no fragment holds the tag yet
            // and access is granted. The call from onViewCreated passes true, so it never creates
            // one.
            if (!isFirstTime && existingFragment == null &&
                currentPost != null && currentPost?.action != null &&
                currentPost?.action?.can_access == true
            ) {

                val playerFragment: Fragment
                // A non-empty HLS address gets the ExoPlayer fragment; an absent or empty one gets
                // the web player on the action URL.
                if (currentPost?.hls != null && currentPost?.hls!!.isNotEmpty()) {
                    playerFragment = VideoFragmentFactory.createExoPlayerFragment(
                        Uri.parse(currentPost?.hls.toString()),
                        post = currentPost
                    )
                } else {
                    // Fall back to the web player when there is no HLS stream
                    val webUrl = currentPost?.action?.url
                    playerFragment = WebVideoPlayerFragment()
                    playerFragment.arguments = Bundle().apply {
                        putString("url_param", webUrl)
                    }
                }
                childFragmentManager.commit {
                    replace(getBinding().videoContainer.id, playerFragment, "video_player_fragment_post")
                }
            }
        } else {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    fun showLoading() {
        // Undoes fadeOutLoading: the overlay becomes fully opaque and visible again.
        getBinding().loadingLayout.clearAnimation()
        getBinding().loadingLayout.alpha = 1f
        getBinding().loadingLayout.visibility = View.VISIBLE
    }

    fun showCommentInput() {
        getBinding().commentInputContainer.root.visibility = View.VISIBLE
        // The click and focus come first because the input method shows only for a focused view.
        // SHOW_IMPLICIT leaves the keyboard subject to the system's implicit-show rules.
        getBinding().commentInputContainer.commentInput.binding!!.editText.performClick()
        getBinding().commentInputContainer.commentInput.binding!!.editText.requestFocus()
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(
            getBinding().commentInputContainer.commentInput.getEditText(),
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    fun showSystemUi() {
        // The reverse of hideSystemUi. Older versions clear exactly those five flags by ANDing the
        // visibility with their inverse, leaving every other flag as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.exitImmersiveWindow(requireActivity().window)
            requireActivity().window.insetsController?.let {
                it.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            }
        } else {
            val decorView = requireActivity().window.decorView
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
        }
    }

    fun insertComment(comment: PostComment, replyId: Int?) {
        val currentList = ArrayList(
            commentAdapter
                ?.currentList
                ?: emptyList<PostComment>()
        )
        // Removing the comment first means that resubmitting an equal comment moves it instead of
        // adding a second copy.
        currentList.remove(comment)

        // A top-level comment goes to index 0. A reply is appended to the end of a copy of its
        // parent's replies, and the parent is replaced by a copy. For example, replyId 3 adds the
        // comment after the existing replies of the item whose id is 3. If no parent matches, only
        // the removal above takes effect. The callback receives replyId.
        if (replyId == null) {
            // Handle as a top-level comment
            currentList.add(0, comment)
        } else {
            // Handle as a reply on a copy of the parent comment
            val parentCommentIndex = currentList.indexOfFirst { it?.id == replyId }
            if (parentCommentIndex != -1) {
                val parentComment = currentList[parentCommentIndex]
                val existingReplies = parentComment?.reply.orEmpty().toMutableList()
                existingReplies.add(comment)
                currentList[parentCommentIndex] = parentComment?.copy(reply = ArrayList(existingReplies))
            }
        }

        commentAdapter?.submitList(
            ArrayList(currentList),
            CommentInsertedCallback(replyId, this)
        )
    }

    fun appendCommentsPage(newlyLoadedComments: ArrayList<PostComment>) {

        // Start from the current list without the footer item.
        val existingList: ArrayList<PostComment?> = ArrayList(
            commentAdapter
                ?.currentList ?: ArrayList<PostComment>())
        // The footer is any item equal to PostComment(-1); it is removed so the new page follows
        // the last real comment.
        val footer = PostComment(-1)
        existingList.remove(footer)

        // Read reported comment and user ids from storage.
        val commentsReported = getStorage().getObject(
            ReportedComments::class.java,
            "reported_comments"
        ) as ReportedComments?
        val reportedComments: ArrayList<Int> = commentsReported?.ids ?: ArrayList()
        // Both stored lists are read on every page, so comments reported since the last page are
        // hidden from this page onward.
        val usersReported = getStorage().getObject(
            ReportedComments::class.java,
            "reported_users"
        ) as ReportedComments?
        val reportedUsers: ArrayList<Int> = usersReported?.ids ?: ArrayList()

        // Filter newly loaded comments (top-level + replies) without changing order.
        var filteredComments: ArrayList<PostComment> = newlyLoadedComments

        // Comments and replies are only filtered when at least one comment or user id is stored.
        if (!reportedComments.isEmpty() || !reportedUsers.isEmpty()) {
            val list: MutableList<PostComment> = ArrayList<PostComment>()
            for (comment in newlyLoadedComments) {
                if (!reportedComments.contains(comment.id) && !reportedUsers.contains(comment.appuser?.id)) {
                    list.add(comment)
                }
            }
            filteredComments = ArrayList()
            for (comment in list) {
                val replies = comment.reply

                if (replies != null) {
                    val filteredReplies: MutableList<PostComment> = ArrayList<PostComment>()
                    for (reply in replies) {
                        if (!reportedComments.contains(reply.id) && !reportedUsers.contains(reply.appuser?.id)) {
                            filteredReplies.add(reply)
                        }
                    }
                    filteredComments.add(comment.copy(reply = ArrayList<PostComment>(filteredReplies)))
                }else{
                    filteredComments.add(comment.copy(reply = replies))
                }
            }

        }

        // The filtered page is appended after the comments already shown.
        existingList.addAll(filteredComments)

        // Submit the new list
        commentAdapter?.submitComments(
            existingList, AppendCommentsPageCallback(
                this,
                newlyLoadedComments
            )
        )
    }

    fun enterFullscreen() {
        // The player's own fullscreen flag and button icon are switched too, but only when the
        // player is the ExoPlayer fragment.
        isFullscreen = true
        // The player's fullscreen button now takes the video out of fullscreen (Reduzir).
        (childFragmentManager.findFragmentByTag("video_player_fragment_post") as? ExoPlayerVideoFragment)?.apply { isFullscreen = true; controlsBinding?.fullscreenButton?.setImageResource(R.drawable.ic_exit_fullscreen) }
        getBinding().backButton.visibility = View.GONE
        // Hide everything except the video layout.
        getBinding().rootLayout.children.forEach { view ->
            if (view.id != getBinding().topVideoLayout.id) {
                view.visibility = View.GONE
                view.invalidate()
            }
        }
        val top_card_player_view_container: MaterialCardView =
            getBinding().videoCard
        val params =
            (top_card_player_view_container.layoutParams as FrameLayout.LayoutParams)
        // Zeroing the card margins lets the video reach the screen edges.
        params.topMargin = 0
        params.leftMargin = 0
        params.rightMargin = 0
        top_card_player_view_container.layoutParams = params

        // In landscape the video is centred at 16:9, filling the height with the width derived
        // from it. In portrait it fills the parent in both directions, with no ratio.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val params2 =
                (getBinding().topVideoLayout
                    .layoutParams as ConstraintLayout.LayoutParams)
            params2.dimensionRatio = "16:9"
            params2.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            params2.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            params2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params2.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params2.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params2.horizontalBias = 0.5f
            params2.verticalBias = 0.5f
            params2.constrainedWidth = true
            getBinding().topVideoLayout.layoutParams = params2
        } else {
            val params2 =
                (getBinding().topVideoLayout
                    .layoutParams as ConstraintLayout.LayoutParams)
            params2.dimensionRatio = null
            params2.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            params2.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            params2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params2.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params2.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params2.horizontalBias = 0.5f
            params2.verticalBias = 0.5f
            params2.constrainedWidth = true
            getBinding().topVideoLayout.layoutParams = params2
        }
        // Posted so the action runs after the new layout parameters have been applied.
        getBinding().topVideoLayout.post(PostDetailAction(this, 0))
    }

    fun exitFullscreen() {

        // In picture-in-picture the fullscreen layout is kept and nothing here runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requireActivity().isInPictureInPictureMode) {
            return
        }
        isFullscreen = false
        (childFragmentManager.findFragmentByTag("video_player_fragment_post") as? ExoPlayerVideoFragment)?.apply { isFullscreen = false; controlsBinding?.fullscreenButton?.setImageResource(R.drawable.ic_fullscreen) }
        getBinding().backButton.visibility = View.VISIBLE
        // The video layout, the floating icon container, the loading overlay and the comment input
        // block keep whatever visibility they had. Everything else comes back.
        getBinding().rootLayout.children.forEach { view ->
            if (view.id != getBinding().topVideoLayout.id && view.id != R.id.float_icon_container && view.id != getBinding().loadingLayout.id && view.id != R.id.comment_input_container) {
                view.visibility = View.VISIBLE
                view.invalidate()
            }
        }
        // The bottom bar is restored with the same login and feature check used in onViewCreated.
        getBinding().commentInput.visibility =
            if (getUserSession().isLoggedIn() && isCommentingEnabled()) View.VISIBLE else View.GONE
        val top_card_player_view_container: MaterialCardView =
            getBinding().videoCard
        val params =
            (top_card_player_view_container.layoutParams as FrameLayout.LayoutParams)
        // Restores the card's ui_20 margins on the top, left and right sides.
        params.topMargin = resources.getDimension(R.dimen.ui_20).toInt()
        params.leftMargin = resources.getDimension(R.dimen.ui_20).toInt()
        params.rightMargin = resources.getDimension(R.dimen.ui_20).toInt()
        top_card_player_view_container.layoutParams = params

        // Back to the inline layout: pinned to the top, full width, with the height derived from
        // width at 16:9.
        val params2 = getBinding().topVideoLayout.layoutParams as ConstraintLayout.LayoutParams
        params2.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        params2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params2.dimensionRatio = "16:9"
        params2.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params2.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        getBinding().topVideoLayout.layoutParams = params2
    }

    /**
     * Initial page load: request first page of comments for this post.
     */
    fun loadComments() {
        // A missing post requests comments for id 0.
        val request = PostCommentsRequest(currentPost?.id ?: 0, 0, null)
        getViewModel().initialCommentsSource.setValue(request)
    }

    fun loadPostDetail() {
        // A missing post requests detail for id 0.
        getViewModel().detailSource.setValue(
            currentPost?.id ?: 0
        )
    }

    /** The binding as MainActivity reads it (picture-in-picture of binding.playerLayout). */
    val binding: PostDetailFragmentV2Binding
        /**
         * The JVM name keeps this getter apart from getBinding().
         */
        @JvmName("bindingOf") get() = getBinding()

    /**
     * Casting a null _binding throws, so this is usable only while the view exists.
     */
    fun getBinding(): PostDetailFragmentV2Binding =
        _binding as PostDetailFragmentV2Binding


    // Adds the comments header adapter after the post adapter once.
    fun ensureFooterAttached() {
        // Inserts the footer at index 1, between the post and the comments. The contains check
        // stops a second insertion, and nothing happens before concatAdapter exists.
        concatAdapter?.let { ca ->
            if (!ca.adapters.contains(loadingFooter) && ca.adapters.count() > 0
            ) {
                ca.addAdapter(1, loadingFooter!!)
            }
        }
    }

    /** Fetches the post again (MainFragment calls it when an update arrived while away). */
    fun reloadPost() {
        // Without a post id, nothing is requested.
        currentPost?.id?.let { getViewModel().detailSource.value = it }
    }

    /** The view model, as the observers and listeners of this screen read it. */
    @get:JvmName("viewModelOfScreen") val viewModel: PostDetailViewModel
        get() = getViewModel()

    /** The comment being replied to (null: a new top-level comment). */
    @JvmField
    val replyTarget: MutableLiveData<PostComment?> = commentUpdates

    /** The comment being edited or deleted. */
    @JvmField
    val editTarget: MutableLiveData<PostComment?> = commentRemovals

    /**
     * These accessors return fields held by the base class under their own names.
     */
    fun getUserSession(): SessionManager2 = castState

    @JvmName("analyticsTracker") fun getAnalytics(): AnalyticsTracker = analytics

    fun getStorage(): PreferenceStore = purchaseTracker

    fun getNavigator(): NavController = navController

    /**
     * Navigates with the given controller; the bottom sheet requests above go through here.
     */
    fun navigateTo(navigator: NavController, directions: NavDirections) = navigator.navigate(directions)

    /** Runs [action] for a logged-in user; without a session nothing happens. */
    fun requireLogin(action: () -> Unit) {
        // A logged-out user gets no prompt and no callback.
        if (getUserSession().isLoggedIn()) action()
    }

    fun getMainFragment(): MainFragment? = getParentMainFragment()

    /**
     * A tap on the comment bar: the input block shows. In this layout the bar is the block's own
     * input (binding.commentInput), a child of the root below the block, so the bar stays.
     */
    fun hideCommentInput() {
        // Only shows the input block; nothing is hidden here.
        getBinding().commentInputContainer.root.visibility = View.VISIBLE
    }

    /**
     * Static entry points for the callback classes this screen passes around.
     */
    companion object {
        /** Read by ScrollToTopTask; no value of it changes what the task does. */
        @JvmField
        var initMarker = 0

        /** Read by DelayedStaticInvoker and CommentMenuItemListener; no value of them changes what they do. */
        const val UNSET_VALUE = -1
        const val classInitTrigger = 0

        /**
         * Forwards to the instance method on the same fragment.
         */
        fun fadeOutLoading(fragment: PostDetailFragmentV2) = fragment.fadeOutLoading(fragment)
    }
}
