/*
 * Shows one lesson as a list whose first row is the lesson card. For a logged-in user, a comments
 * header and the comment thread follow it, and a child media fragment, tagged "media_fragment", is
 * picked by the lesson's type. The view model is driven by writing its request LiveData
 * (detailsRequest, commentsRequest, commentRequest and others). Each response LiveData goes to a
 * LessonDetailObserver with a numeric code, and the observer calls back into public methods here
 * such as appendCommentsPage, insertComment and deleteComment. onResume builds the comment
 * adapters and sends the requests once per view, guarded by the view model's isDataLoaded, which
 * setupList clears for every new view. Player callbacks report progress, mark the lesson seen, may
 * queue the next lesson and switch the media box between its portrait and landscape layouts.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_USER
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Format
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import links.openInBrowser
import app.cast.isConnected as isSessionConnected
import com.garreno.app.FileFragment
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.html.HtmlLessonFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.community.post_detail_v2.CommentsListAdapter as CommentsAdapter
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsHeader
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.ReportedComments
import com.garreno.persistence.model.SeenRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import comments.CommentActionListener
import comments.CommentInputListener
import app.postdetail.PostHeaderAdapter as CommentsHeaderAdapter
import databinding.LessonDetailFragmentBinding
import app.util.media.hideFragmentSystemBars as hideSystemBars
import app.util.media.openFile
import app.util.media.showFragmentSystemBars as showSystemBars
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation2.ActionLessonToBottomSheet as ActionToBottomSheet
import app.navigation2.LessonDetailToWebviewAction as ActionToHtmlLesson
import app.navigation2.ActionLessonDetailToRatingDialog as ActionToLessonResult
import app.navigation2.ActionLessonDetailToPdfReader as ActionToPdfReader
import lessondetail.LessonActionListener
import app.navigation2.LessonDetailListAdapter
import lessondetail.LessonDetailBinder
import app.navigation2.LessonDetailFragmentArgs
import app.navigation2.LessonDetailListener
import app.navigation2.LessonOrientationListener
import lessondetail.MediaPlayerCallback
import app.navigation2.AutoAdvanceTimer as NextLessonCountdown
import lessondetail.NextLessonObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import android.widget.FrameLayout
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.core.AnalyticsTracker
import app.core.PreferenceStore
import app.session.SessionManager2
import app.util.media.hideKeyboard as hideActivityKeyboard
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.User

/**
 * The screen implements the player, lesson-card, comment and input callbacks itself. The list
 * adapters and the orientation listener are built with this fragment as their listener, so their
 * events arrive straight at the overrides below.
 */
class LessonDetailFragment :
    BaseFragment(),
    MediaPlayerCallback,
    LessonDetailListener,
    app.navigation2.ExoPlayerVideoInterface,
    CommentInputListener,
    CommentActionListener,
    LessonActionListener {
    /**
     * Chains the lesson card adapter at index 0, the comments header inserted at index 1 by
     * addCommentHeaderIfNeeded, and the comment adapter that onResume appends for logged-in users.
     * setupList builds a new chain for each view.
     */
    var concatAdapter: ConcatAdapter? = null
    /**
     * Outlives the view: setupList reuses an existing instance, so a recreated view puts the same
     * card adapter into a fresh ConcatAdapter.
     */
    var lessonAdapter: LessonDetailListAdapter? = null
    /**
     * Created on the first data load in onResume with stable ids. Its currentList is the base that
     * insertComment, deleteComment, appendCommentsPage and blockUser copy, change and resubmit.
     */
    var commentAdapter: CommentsAdapter? = null
    private var commentHeaderAdapter: CommentsHeaderAdapter? = null
    /**
     * onResume creates and enables it only when it is absent, and onStop disables and clears it,
     * so a started screen holds at most one.
     */
    private var orientationListener: LessonOrientationListener? = null
    /**
     * Mirrors what was last asked of the activity: full user rotation from onCreateView, portrait
     * once a lesson starts, and null after the view is destroyed.
     */
    @JvmField var requestedOrientation: Int? = null
    private val lessonArgs: LessonDetailFragmentArgs by navArgs()
    /**
     * Main-thread handler; onStop drops every callback and message still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seeded from the navigation argument in onCreate and replaced by each emission of
     * observeDownload. When its download_status is 3, setupMediaFragment and onOpenFile use its
     * download_path instead of the remote address.
     */
    var downloadItem: DownloadItem? = null

    /** How many downloads are still valid; a new download is checked against the limit with it. */
    var validDownloadCount: Int = 0
    /**
     * When set, onResume removes it and adds it again, so it is registered once. onStop removes it
     * while the screen is hidden.
     */
    var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Copied from the navigation argument in onCreate. A positive id makes onResume request that
     * one comment, and 0 or below requests nothing.
     */
    private var commentIdToOpen: Int = -1
    /**
     * The comment being answered. sendComment attaches a new comment to its thread, and resetViews
     * clears it.
     */
    val commentFocusTarget = MutableLiveData<PostComment?>(null)
    /**
     * Set by the landscape layout and cleared by the portrait one. onLessonStarted reads it so it
     * only restores the portrait layout when fullscreen was on.
     */
    private var isFullscreen = false
    /**
     * Written by onPictureInPictureModeChanged. While it is true, playNextLessonIfAvailable also
     * flags the next lesson as pending, so onResume asks for it again.
     */
    var isInPictureInPictureMode = false
    /**
     * Set when the next lesson was requested in picture-in-picture or while not resumed. onResume
     * clears it before repeating the request, so it runs once.
     */
    private var hasPendingNextLesson = false
    var scrollDistance: Int = 0
    /**
     * The web player is held weakly so setupMediaFragment can reuse it while it lives. onRetry and
     * onDestroy clear the reference so the next setup builds a new one.
     */
    private var webVideoFragmentRef: WeakReference<WebVideoPlayerFragment>? = null

    /**
     * Casts the base class's _binding. Reading it before onCreateView assigns _binding throws,
     * since a null does not cast to the non-null binding type.
     */
    val binding: LessonDetailFragmentBinding
        get() = _binding as LessonDetailFragmentBinding

    /** The navigation arguments and the binding, as MainActivity reads them (picture-in-picture). */
    fun requireLessonArgs(): LessonDetailFragmentArgs = lessonArgs
    fun requireBinding(): LessonDetailFragmentBinding = binding

    /**
     * Lazy, so the progress bar's max is read on first use, which needs the view. It animates from
     * 0 up to that max, and hideMediaPlayer cancels it.
     */
    private val animatorProgressNextLesson: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, binding.nextLesson.progressBar.max)
    }

    /** The animator of the next-lesson countdown's ring (LessonDetailObserver starts it). */
    val progressAnimator: ValueAnimator
        get() = animatorProgressNextLesson

    /**
     * Read once from the navigation arguments. The fragment changes this instance (lesson_seen,
     * description) and hands copies of it to the adapters and other screens.
     */
    val lesson: Lesson by lazy { lessonArgs.lesson }

    /**
     * Holds the comment being edited. onReplyClick loads its text, sendComment turns a send into
     * an edit while it is set, and the delete confirmation sets it just before the delete request.
     */
    val replyTarget = MutableLiveData<PostComment?>(null)

    /**
     * Observes the view model's uiState forever from onCreate, so onDestroy removes it explicitly.
     */
    val playerListener = NextLessonObserver()

    /**
     * Lazy because getString needs an attached context. Options 1 and 2 are the two choices of the
     * video help sheet, and the result listener treats both alike.
     */
    val helpDialogOptions: Lazy<Array<BottomSheetDialogOption>> = lazy {
        arrayOf(
            BottomSheetDialogOption(
                optionId = 1,
                optionTitle = getString(2132018278),
            ),
            BottomSheetDialogOption(
                optionId = 2,
                optionTitle = getString(2132017386),
            ),
        )
    }

    /**
     * Rebuilt by onVideoQualityClick for each quality sheet it opens.
     */
    private var qualityOptions = arrayOf<BottomSheetDialogOption>()

    /**
     * Cancelled together with the next-lesson box and its ring by hideMediaPlayer.
     */
    val autoHideTask: NextLessonCountdown = NextLessonCountdown(this)

    /**
     * A Koin view model owned by this fragment, so its requests and isDataLoaded survive a
     * recreated view but not the fragment.
     */
    val commentViewModel: LessonDetailViewModel by viewModel()

    /**
     * Observes the lesson's download record for the view's lifetime, and a null lesson id looks up
     * id 0. Each emission replaces downloadItem and resubmits the single-row list with a fresh
     * copy of the lesson.
     */
    private suspend fun observeDownload() {
        val context = requireContext()
        val lessonId = lesson.id ?: 0
        val download = DownloadManager2.getDownload(lessonId, context)
        download.observe(viewLifecycleOwner) { item ->
            downloadItem = item
            // The card shows the download's state (its button gives way once the download ends).
            lessonAdapter?.submitList(mutableListOf(LessonDetailItem(lesson.copy(), item)))
        }
    }

    /**
     * Counts the downloads still valid under the session's validity setting, with a null count
     * read as 0. Each new count redraws the whole list.
     */
    private suspend fun observeValidDownloadCount() {
        val context = requireContext()
        val downloadCount = DownloadManager2.getValidDownloadsCount(session().downloadValidity(), context)
        downloadCount.observe(viewLifecycleOwner) { count ->
            validDownloadCount = count ?: 0
            lessonAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The local player is paused before handleCast takes the lesson, so the two do not play at
     * once. The completion callback does nothing.
     */
    override fun onCastClick() {
        pausePlayer()
        handleCast(lesson) {}
    }

    override fun onLessonError() {
    }

    /** The media on screen is paused (the lesson card, before it opens another lesson). */
    fun pauseMediaFragment() = pausePlayer()

    /** A forced rating (RatingResultListener) closes the lesson as seen, as a given rating does. */
    fun sendLessonResult() = markLessonSeen()

    /**
     * Marks the lesson seen locally and reports 100 percent with no position. The last argument,
     * false, sits where onProgressUpdate passes userInteraction.
     */
    fun markLessonSeen() {
        lesson.lesson_seen = true
        commentViewModel.markSeen(
            requireContext(),
            SeenRequest(lesson.id ?: 0, null, 100f),
            downloadItem,
            false,
        )
    }

    /**
     * True only when a cast session is connected and the lesson's isChromecastEnabled is true.
     * onResume then hands a video lesson back to the previous screen instead of playing it here.
     */
    fun isCastAvailable(): Boolean {
        val castContext = castContext
        return (session().isCastEnabled() ||
            (castContext != null && castContext.isSessionConnected())) && lesson.isChromecastEnabled == true
    }

    /**
     * Rotation is unlocked, and recorded in requestedOrientation, before inflating. This lets
     * turning the device reach onConfigurationChanged and the landscape layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        requestedOrientation = SCREEN_ORIENTATION_FULL_USER
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_FULL_USER
        _binding = LessonDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order per view: the valid-download count is observed, the list is built, then the responses
     * are observed and the comment inputs wired. All of them are bound to viewLifecycleOwner, so
     * they end with the view.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            observeValidDownloadCount()
        }
        setupList()
        observeResponses()
        setupCommentInputs()
        // The countdown's "Cancelar" stops the move to the next lesson.
        binding.nextLessonLayout.cancelNextBtn.setOnClickListener { hideMediaPlayer() }
    }

    /** The lesson's text, which GetLessonFragment keeps aside while the lesson travels without it. */
    private suspend fun loadDescription() {
        // The row is read on the IO dispatcher. With no stored row the description stays as it was
        // and nothing is redrawn.
        val row = withContext(Dispatchers.IO) { getLessonDetailRow(requireContext(), lesson.id ?: 0) } ?: return
        lesson.description = row.description
        // The row's diff leaves the text out, so the shown lesson takes it and is drawn again.
        lessonAdapter?.currentList?.firstOrNull()?.lesson?.description = row.description
        // Row 0 is the lesson card, the only item lessonAdapter holds.
        lessonAdapter?.notifyItemChanged(0)
    }

    /**
     * A tap on the comment input opens the comments overlay, whose input sends: an edit of replyTarget
     * when one is set, otherwise a new comment on the lesson, answering commentFocusTarget's thread when
     * one is set (a reply to a reply goes under the same top-level comment, as LessonDetailObserver
     * inserts it). A tap outside the input closes the overlay. While replyTarget is edited, the overlay's
     * delete button offers to delete it (onDeleteClick).
     */
    private fun setupCommentInputs() {
        binding.commentInput.setOnInputClickListener { onUserClick() }
        binding.commentsOverlay.commentInput.setOnSendListener { text -> sendComment(text) }
        binding.commentsOverlay.root.setOnClickListener { resetViews() }
        binding.commentsOverlay.deleteButton.setOnClickListener { replyTarget.value?.let { onDeleteClick(it) } }
        replyTarget.observe(viewLifecycleOwner) { binding.commentsOverlay.deleteButton.isVisible = it != null }
    }

    private fun sendComment(text: String) {
        // An empty text sends nothing, and the overlay keeps its state.
        if (text.isEmpty()) return
        val edited = replyTarget.value
        if (edited != null) {
            // The edit keeps every other field of the edited comment through copy, and only its
            // text changes.
            commentViewModel.editCommentRequest.value = edited.copy(comment = text)
        } else {
            val answered = commentFocusTarget.value
            // Example: answering a reply whose comment_reply_id is 12 sends 12, and answering
            // top-level comment 12 (whose comment_reply_id is null) also sends 12. With no target
            // both are null and the comment is top level.
            commentViewModel.commentRequest.value =
                PostComment(
                    comment = text,
                    post_or_lesson_id = lesson.id,
                    comment_reply_id = answered?.comment_reply_id ?: answered?.id,
                )
        }
    }

    /**
     * The lesson heads the list and its comments follow (onResume adds them). A new view gets a new
     * list, so onResume fills it again.
     */
    private fun setupList() {
        // Reuses the card adapter if one exists. Otherwise it builds one with this fragment as
        // listener and starts its favourite state from lesson.favorite (INITIAL_FAVORITE when
        // true, NORMAL otherwise).
        val adapter = lessonAdapter ?: LessonDetailListAdapter(this, app.session.AccessManager(castState), castState, if (lesson.favorite == true) `LessonDetailAdapter$FavoriteRequestState`.INITIAL_FAVORITE else `LessonDetailAdapter$FavoriteRequestState`.NORMAL).also { lessonAdapter = it }
        concatAdapter = ConcatAdapter(adapter)
        binding.recycler.adapter = concatAdapter
        // Clearing the flag makes the next onResume add the comments and send the requests again
        // for this new list.
        commentViewModel.isDataLoaded = false
    }

    /** Each answer of the view model goes to LessonDetailObserver under the code of its kind. */
    private fun observeResponses() {
        val owner = viewLifecycleOwner
        // The codes tell LessonDetailObserver which answer it handles: 0 first page, 1 more
        // comments, 2 new comment, 4 comment by id, 5 delete, 6 edit, 7 and 8 favourite. Code 3 is
        // registered in onCreate.
        commentViewModel.responseInitialComments.observe(owner, LessonDetailObserver(this, 0))
        commentViewModel.responseLoadMoreComments.observe(owner, LessonDetailObserver(this, 1))
        commentViewModel.responseComment.observe(owner, LessonDetailObserver(this, 2))
        commentViewModel.responseCommentByID.observe(owner, LessonDetailObserver(this, 4))
        commentViewModel.responseDeleteComment.observe(owner, LessonDetailObserver(this, 5))
        commentViewModel.responseEditComment.observe(owner, LessonDetailObserver(this, 6))
        commentViewModel.responseFavorite.observe(owner, LessonDetailObserver(this, 7))
        commentViewModel.responseDeleteFavorite.observe(owner, LessonDetailObserver(this, 8))
        // The seen request is sent while its answer is observed.
        commentViewModel.responseSeenLesson.observe(owner) {}
        // So are the likes of comments.
        commentViewModel.responseLikeComment.observe(owner) {}
        commentViewModel.responseDislikeComment.observe(owner) {}
    }

    /** A page of comments arrived: it is appended to the list. */
    fun showComments(comments: ArrayList<PostComment>) = appendCommentsPage(comments)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFadeTransitions()
        // Read once per fragment, so a recreated view does not reset it.
        commentIdToOpen = lessonArgs.commentId
        // The lesson's download, as GetLessonFragment found it: a downloaded lesson plays its local file.
        downloadItem = lessonArgs.downloadItem
        // These listeners are tied to the fragment's lifecycle, not the view's, so results that
        // arrive while the view is being rebuilt are still delivered.
        setResultListeners()
        // observeForever has no owner to end it, which is why onDestroy removes playerListener.
        commentViewModel.uiState.observeForever(playerListener)
        // The next lesson is observed with the screen, not its view: a view made again on return
        // (from the quiz it opened) is not handed the same next lesson, which would open it again.
        commentViewModel.responseDetails.observe(this, LessonDetailObserver(this, 3))
    }

    private fun setResultListeners() {
        setFragmentResultListener("note_result_key") { requestKey, bundle ->
            resetViews()
            // The comment overlay and both inputs are reset before NoteResultListener handles the
            // note's result.
            NoteResultListener(this)(requestKey, bundle)
        }

        // A result from the PDF reader opens the rating screen with shouldNavigate true. The help
        // sheet's result below uses false.
        setFragmentResultListener("request_key_pdf_reader") { _, _ ->
            launchLessonFragment(true)
        }

        setFragmentResultListener("request_key_video_quality") { _, bundle ->
            val mediaFragment = childFragmentManager.findFragmentByTag("media_fragment")
            // The quality choice applies only when the current player is the ExoPlayer one. For
            // any other media fragment it is dropped.
            if (mediaFragment is ExoPlayerVideoFragment) {
                mediaFragment.selectVideoQuality(bundle)
            }
        }

        setFragmentResultListener("request_key_video_help") { _, _ ->
            launchLessonFragment(false)
        }

        // A rating result reports the lesson as fully seen through markLessonSeen.
        setFragmentResultListener("request_key_lesson_rating") { _, _ ->
            markLessonSeen()
        }
    }

    /**
     * Clears both inputs and both targets, so the next send is a new top-level comment. Hiding the
     * overlay is posted, so it runs after the work already queued on that view.
     */
    fun resetViews() {
        binding.commentsOverlay.commentInput.hideReplyView()
        binding.commentsOverlay.commentInput.clear()
        binding.commentInput.clear()

        commentFocusTarget.value = null
        replyTarget.value = null

        binding.commentsOverlay.commentsContainer.post {
            binding.commentsOverlay.root.visibility = View.GONE
        }
    }

    fun launchLessonFragment(shouldNavigate: Boolean) {
        // The next-lesson countdown is stopped first, so it cannot move on while the rating dialog
        // is open. The dialog gets a copy of the lesson and the flag.
        hideMediaPlayer()
        safeNavigate(
            navController(),
            ActionToLessonResult(lesson.copy(null), shouldNavigate),
        )
    }

    fun requestComments() {
        // Guests never request comments, so their list keeps only the lesson card.
        if (!session().isLoggedIn()) return
        // Uses the argument lesson's id (0 when null) with 0 and null as the other two fields.
        commentViewModel.commentsRequest.value =
            PostCommentsRequest(lessonArgs.lesson.id ?: 0, 0, null)
    }

    fun insertComment(
        item: PostComment,
        replyId: Int?,
    ) {
        // Work on a copy and drop the comment if it is already present
        val updated =
            (commentAdapter?.currentList?.toMutableList() ?: mutableListOf())
                .toMutableList()
                .apply { remove(item) }

        // The item is removed first, so a comment already in the list (by PostComment equality)
        // moves instead of appearing twice. Top-level comments go to the top.
        if (replyId == null) {
            updated.add(0, item)
        } else {
            // Example: a reply with replyId 7 is appended to the replies of the top-level comment
            // with id 7. When no comment has that id, nothing is added.
            updated.forEachIndexed { index, comment ->
                if (comment?.id == replyId) {
                    // The parent is copied with a new reply list, so the submitted list holds a
                    // different item than the adapter's and the diff redraws it.
                    val parentCopy = comment!!.copy(reply = ArrayList(comment.reply ?: arrayListOf()))
                    if (parentCopy.reply == null) {
                        parentCopy.reply = arrayListOf()
                    }
                    parentCopy.reply?.add(item)
                    updated[index] = parentCopy
                }
            }
        }

        // The header is checked only after the diff is applied, and only for top-level comments,
        // since a reply cannot be the first comment.
        commentAdapter?.submitList(updated) {
            if (replyId == null) {
                addCommentHeaderIfNeeded()
            }
        }
    }

    /**
     * A top-level comment is removed by equality. A reply is removed from a copy of its parent,
     * found by comment_reply_id. With no match the list is resubmitted unchanged.
     */
    fun deleteComment(item: PostComment) {
        val updated =
            (commentAdapter?.currentList?.toMutableList() ?: mutableListOf())
                .toMutableList()

        if (item.comment_reply_id == null) {
            updated.remove(item)
        } else {
            updated.forEachIndexed { index, comment ->
                if (comment?.id == item.comment_reply_id) {
                    val parent = comment!!.copy(reply = ArrayList(comment.reply ?: arrayListOf()))
                    if (parent.reply == null) {
                        parent.reply = arrayListOf()
                    }
                    parent.reply?.remove(item)
                    updated[index] = parent
                }
            }
        }

        commentAdapter?.submitList(updated) {
        }
    }

    private fun enterLandscapeLayout() {
        isFullscreen = true
        binding.mainConstraint.children.forEach {
            // Every direct child of the main layout is hidden except two view ids, leaving the
            // media box alone on screen.
            if (it.id != 2131362586 && it.id != 2131362724) {
                it.visibility = View.GONE
                it.invalidate()
            }
        }

        // In landscape the box keeps 16:9 with a constrained width and the parent's height.
        // Otherwise (fullscreen asked for while still in portrait) it fills the parent with no
        // ratio.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.mediaLayout.layoutParams =
                (
                    binding.mediaLayout.layoutParams as ConstraintLayout.LayoutParams
                ).apply {
                    dimensionRatio = "16:9"
                    width = 0
                    height = -1
                    l = 0
                    i = 0
                    e = 0
                    h = 0
                    E = 0.5f
                    F = 0.5f
                    X = true
                }
        } else {
            binding.mediaLayout.layoutParams =
                (
                    binding.mediaLayout.layoutParams as ConstraintLayout.LayoutParams
                ).apply {
                    dimensionRatio = null
                    width = -1
                    height = -1
                    l = 0
                    i = 0
                    e = 0
                    h = 0
                    E = 0.5f
                    F = 0.5f
                    X = true
                }
        }
        // Layout is requested again on a later pass, so the new params apply after the visibility
        // changes above.
        binding.mediaLayout.post {
            binding.mediaLayout.requestLayout()
        }
        // Only the ExoPlayer fragment is told it is fullscreen and gets the other button icon.
        // Other media fragments are left as they are.
        val mediaFragment = childFragmentManager.findFragmentByTag("media_fragment")
        if (mediaFragment is ExoPlayerVideoFragment) {
            mediaFragment.controlsBinding?.fullscreenButton?.setImageResource(2131231299)
            mediaFragment.isFullscreen = true
        }
    }

    private fun exitLandscapeLayout() {
        // On API 24 and above, picture-in-picture keeps the fullscreen layout, and nothing here
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requireActivity().isInPictureInPictureMode) {
            return
        }

        isFullscreen = false
        binding.mainConstraint.children.forEach {
            // Every child is shown again except three view ids, one more than enterLandscapeLayout
            // keeps, so that view stays as it was.
            if (it.id != 2131362586 && it.id != 2131362722 &&
                it.id != 2131362724
            ) {
                it.visibility = View.VISIBLE
                it.invalidate()
            }
        }
        // Back to full width with height from the 16:9 ratio.
        binding.mediaLayout.layoutParams =
            (
                binding.mediaLayout.layoutParams as ConstraintLayout.LayoutParams
            ).apply {
                l = -1
                dimensionRatio = "16:9"
                width = -1
                height = 0
            }

        // The comments overlay is hidden whenever the portrait layout returns.
        binding.commentsOverlay.root.isVisible = false

        val mediaFragment = childFragmentManager.findFragmentByTag("media_fragment")
        if (mediaFragment is ExoPlayerVideoFragment) {
            mediaFragment.isFullscreen = false
            mediaFragment.controlsBinding?.fullscreenButton?.setImageResource(2131231300)
        }
    }

    fun hideMediaPlayer() {
        // Hides only the next-lesson box and stops its ring and countdown. The media fragment is
        // not touched.
        binding.nextLesson.root.isVisible = false
        animatorProgressNextLesson.cancel()
        autoHideTask.cancel()
    }

    private fun updateCommentInputVisibility() {
        val appUser = session().user()
        // Both inputs show the current user when there is one.
        appUser?.let {
            binding.commentsOverlay.commentInput.setUser(it)
            binding.commentInput.setUser(it)
        }

        // The lower input shows only for a logged-in user when configs enable lesson comments.
        // Missing configs count as false.
        binding.commentInput.isVisible =
            session().isLoggedIn() && session().configs()?.features?.enableCommentLessons ?: false
    }

    private fun playNextLessonIfAvailable() {
        val currentDest = navController().currentDestination
        // Nothing happens while the current destination has one particular id.
        if (currentDest != null && currentDest.id == 2131362858) return

        // A missing next lesson reads as -1, so the check below fails and nothing is requested.
        val nextLessonId = lessonArgs.lesson.next_lesson_id ?: -1
        if (nextLessonId > 0) {
            val configs = session().configs()
            // Only when configs turn automatic_next_lesson on. Missing configs request nothing.
            if (configs != null && configs.automatic_next_lesson == true) {
                // The request goes through the view model even when it is also flagged as pending
                // below.
                commentViewModel.nextLessonId.value = nextLessonId
                // Navigation is deferred until the fragment is resumed again
                if (isInPictureInPictureMode || !isResumed) {
                    hasPendingNextLesson = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With a cast session and a video lesson, the lesson is handed back and popped, and
        // nothing else in onResume runs.
        if (isCastAvailable() && lesson.isVideo()) {
            showMediaForLesson()
        } else {
            scrollListener?.let { binding.recyclerView.removeOnScrollListener(it); binding.recyclerView.addOnScrollListener(it) }

            // onStop cleared the listener, so each resume builds and enables a new one.
            if (orientationListener == null) {
                orientationListener =
                    LessonOrientationListener(
                        this,
                        requireContext(),
                        0,
                    ).apply {
                        enable()
                    }
            }
            // A next lesson requested while in picture-in-picture or stopped is asked for again
            // now that the screen is resumed.
            if (hasPendingNextLesson) {
                hasPendingNextLesson = false
                playNextLessonIfAvailable()
            }

            // Skip if the ViewModel already processed this lesson's data
            if (commentViewModel.isDataLoaded) return

            // Set before the work below, so later resumes of this view skip it.
            commentViewModel.isDataLoaded = true

            // Create comment infrastructure once
            if (commentAdapter == null) {
                // Built once per fragment. Stable ids let the list keep item identity across
                // resubmits.
                commentAdapter = CommentsAdapter(this, session())
                commentAdapter?.setHasStableIds(true)
            }
            // A view made again (on return from the notebook) lists the comments afresh, not after
            // those it kept (a reply sent before would show twice).
            commentAdapter?.submitList(null)
            if (commentHeaderAdapter == null) {
                commentHeaderAdapter = CommentsHeaderAdapter()
                commentHeaderAdapter?.setHasStableIds(true)
            }

            // The header adapter always holds one header item, and addCommentHeaderIfNeeded
            // decides whether it is chained.
            commentHeaderAdapter?.submitList(mutableListOf(PostCommentsHeader()))

            if (session().isLoggedIn()) {
                if ((commentAdapter?.itemCount ?: 0) > 0) {
                    addCommentHeaderIfNeeded()
                }
                // Only logged-in users get the comment adapter chained after the card.
                commentAdapter?.let { concatAdapter?.addAdapter(it) }
            }
            updateCommentInputVisibility()

            // The media fragment is created only when the navigation arguments carry startPlayer.
            if (lessonArgs.startPlayer != null) {
                setupMediaFragment()
            }

            // The card first shows the download from the arguments, and observeDownload replaces
            // it when the record arrives.
            lessonAdapter?.submitList(mutableListOf(LessonDetailItem(lesson.copy(), downloadItem)))
            // The lesson on screen is the one its seen progress is reported for.
            commentViewModel.detailsRequest.value = lesson

            // The download is observed only after the description load finishes or returns,
            // because both run in the same coroutine.
            viewLifecycleOwner.lifecycleScope.launch {
                loadDescription()
                observeDownload()
            }
            requestComments()

            // Example: a comment id of 42 from the arguments asks for comment 42 of this lesson,
            // and the answer arrives under code 4.
            if (commentIdToOpen > 0) {
                commentViewModel.commentByIdRequest.value =
                    CommentByIDRequest(lesson.id ?: -1, commentIdToOpen)
            }
        }
    }

    override fun onStop() {
        // Posted callbacks, scroll and orientation listeners and the next-lesson countdown are all
        // stopped, so none acts while the screen is hidden. onResume restores the listeners.
        handler.removeCallbacksAndMessages(null)
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        orientationListener?.disable()
        orientationListener = null
        hideMediaPlayer()
        super.onStop()
    }

    fun appendCommentsPage(comments: ArrayList<PostComment>) {
        val currentComments =
            (commentAdapter?.currentList?.toMutableList() ?: mutableListOf())
                .toMutableList()
        // Any item equal to PostComment(-1) is taken out before the new page is appended.
        currentComments.remove(PostComment(-1))
        // Reported comment ids and blocked user ids are read from the preference store, each list
        // empty when nothing is stored.
        val reportedComments =
            (storage().getObject(ReportedComments::class.java, "reported_comments") as ReportedComments?)?.ids
                ?: arrayListOf()
        val blockedAppUsers =
            (storage().getObject(ReportedComments::class.java, "reported_users") as ReportedComments?)?.ids
                ?: arrayListOf()
        // Reported comments and blocked users are filtered when at least one comment is reported
        // or one user is blocked.
        val filtered =
            if (reportedComments.isNotEmpty() || blockedAppUsers.isNotEmpty()) {
                // Example: reported [5] and blocked [9] drop comment 5 and every top-level comment
                // by user 9. Inside threads only reply 5 is removed, because replies are filtered
                // by reported ids alone.
                ArrayList(
                    comments
                        .filter { comment ->
                            !reportedComments.contains(comment.id) && !blockedAppUsers.contains(comment.appuser?.id)
                        }.map { comment ->
                            comment.copy(
                                reply = comment.reply?.filterNot { it.id in reportedComments }?.let { ArrayList(it) },
                            )
                        },
                )
            } else {
                comments
            }

        // The page is appended after the comments already listed.
        currentComments.addAll(filtered)
        // The header is added after the diff, and only when the page itself was not empty.
        commentAdapter?.submitComments(currentComments) {
            if (comments.isNotEmpty()) {
                addCommentHeaderIfNeeded()
            }
        }
    }

    override fun onLessonStarted() {
        // Playback locks the screen in portrait, and the field mirrors the activity's setting.
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        // Fullscreen is left only if it was on, restoring bars and layout together.
        if (isFullscreen) {
            showSystemBars()
            exitLandscapeLayout()
        }
    }

    override fun onLessonFinished() {
        // Logs a content view with the lesson id as text (0 when null) before the next lesson may
        // be requested.
        analytics().logContentView((lessonArgs.lesson.id ?: 0).toString(), "lesson")
        playNextLessonIfAvailable()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        val mediaFragment = childFragmentManager.findFragmentByTag("media_fragment")

        if (isInPictureInPictureMode) {
            // When entering picture-in-picture, a destination with one particular id is popped
            // first.
            val currentDest = navController().currentDestination
            if (currentDest != null && currentDest.id == 2131362858) {
                navController().popBackStack()
            }
            // Either player kind is told it entered or left picture-in-picture, and other media
            // fragments are not told.
            if (mediaFragment is ExoPlayerVideoFragment) {
                mediaFragment.onPipEntered()
            } else if (mediaFragment is WebVideoPlayerFragment) {
                mediaFragment.onPipEntered()
            }
        } else {
            if (mediaFragment is WebVideoPlayerFragment) {
                mediaFragment.onPipExited()
            } else if (mediaFragment is ExoPlayerVideoFragment) {
                mediaFragment.onPipExited()
            }
        }

        // Stored for playNextLessonIfAvailable, which defers the next lesson while it is true.
        this.isInPictureInPictureMode = isInPictureInPictureMode
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    override fun onHideControls() {
    }

    override fun onShowControls() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the orientation picks the layout: landscape hides the system bars and goes
        // fullscreen, and any other value restores bars and portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemBars()
            enterLandscapeLayout()
        } else {
            showSystemBars()
            exitLandscapeLayout()
        }
    }

    override fun onReplyClick(item: PostComment) {
        // The edited comment's text is loaded into the overlay input, so a send becomes an edit
        // (see sendComment).
        replyTarget.value = item
        binding.commentsOverlay.commentInput.editText.setText(item.comment)
        showCommentKeyboard()
    }

    private fun showCommentKeyboard() {
        // The overlay must be visible before its edit text can take focus.
        binding.commentsOverlay.root.visibility = View.VISIBLE
        // inputBinding must already exist, or the non-null assertion throws.
        val inputBinding = binding.commentsOverlay.commentInput.inputBinding!!
        inputBinding.commentEditText.performClick()
        inputBinding.commentEditText.requestFocus()

        val activity = requireActivity()
        val editText = binding.commentsOverlay.commentInput.editText()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            editText,
            InputMethodManager.SHOW_IMPLICIT,
        )
    }

    fun addCommentHeaderIfNeeded() {
        // The header is inserted at index 1 only if it is not chained yet and the chain is not
        // empty. Example: [card, comments] becomes [card, header, comments], and a second call
        // changes nothing.
        if (concatAdapter?.adapters?.contains(commentHeaderAdapter) != true &&
            concatAdapter?.adapters?.isNotEmpty() ?: false
        ) {
            concatAdapter?.addAdapter(1, commentHeaderAdapter!!)
        }
    }

    private fun showMediaFragment(fragment: Fragment) {
        // Every media lookup here uses the tag "media_fragment". Allowing state loss lets the swap
        // run after the state was saved, such as on a retry or player error.
        childFragmentManager.commit(allowStateLoss = true) {
            replace(2131362586, fragment, "media_fragment")
        }
    }

    private fun setupMediaFragment() {
        // An attached media fragment is kept, so repeated resumes do not rebuild the player.
        if (childFragmentManager.findFragmentByTag("media_fragment") != null) return

        // A download is passed on only when its status is 3. Otherwise the players get null and
        // use the lesson's own addresses.
        val isDownloaded = downloadItem?.download_status == 3
        val watermark = lesson.watermark
        // The lesson type picks the player: FILE, HTML, SOUND or VIDEO. Any other type shows
        // nothing.
        when (lesson.type) {
            "FILE" -> {
                val fileDownload = if (isDownloaded) downloadItem else null
                val fileFragment = FileFragment()
                fileFragment.arguments =
                    Bundle().apply {
                        putParcelable(Lesson::class.java.name, lesson.copy(null))
                        putParcelable(DownloadItem::class.java.name, fileDownload?.copy(null))
                    }
                showMediaFragment(fileFragment)
            }

            "HTML" -> showMediaFragment(HtmlLessonFragment())

            "SOUND" -> {
                val soundDownload = if (isDownloaded) downloadItem else null
                val audioFragment = AudioPlayerFragment()
                audioFragment.arguments =
                    Bundle().apply {
                        putParcelable(Lesson::class.java.name, lesson.copy(null))
                        putParcelable(DownloadItem::class.java.name, soundDownload?.copy(null))
                    }
                showMediaFragment(audioFragment)
            }

            "VIDEO" -> {
                // A video with no usable download and no HLS address plays its action URL in the
                // web player.
                if (!isDownloaded && lesson.hls.isNullOrEmpty()) {
                    // The cached web player is reused while the weak reference still holds it.
                    if (webVideoFragmentRef == null) {
                        val url = lesson.action?.url
                        val webFragment =
                            WebVideoPlayerFragment().apply {
                                arguments = Bundle().apply { putString("url_param", url) }
                            }
                        webVideoFragmentRef = WeakReference(webFragment)
                    }
                    showMediaFragment(webVideoFragmentRef?.get()!!)
                } else {
                    // The local download path wins over the HLS address.
                    val uri =
                        if (isDownloaded) {
                            Uri.parse(downloadItem?.download_path.toString())
                        } else {
                            Uri.parse(lesson.hls.toString())
                        }
                    val user = session().user()
                    // last_time_seconds becomes milliseconds, so 90 starts at 90000. A null
                    // position reaches the player as 0.
                    val lastTimeSeconds = lesson.last_time_seconds
                    showMediaFragment(
                        createVideoPlayerFragment(
                            uri,
                            user,
                            watermark,
                            lastTimeSeconds?.let { it * 1000L },
                            lesson,
                        ),
                    )
                }
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // When the view goes, the bars come back and the activity is locked to portrait again,
        // since this screen had unlocked rotation.
        showSystemBars()
        requestedOrientation = null
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onProgressUpdate(
        videoProgress: Int,
        timePosition: Int,
        userInteraction: Boolean,
    ) {
        // Count the lesson as seen from 80% progress
        if (videoProgress >= 80) {
            // From 80 percent on the card is redrawn as seen. Example: 79 only reports, and 80
            // marks seen and reports.
            lesson.lesson_seen = true
            // A new copy with lesson_seen true replaces the card's item in the list.
            val seenLesson = lesson.copy(lesson_seen = true)
            lessonAdapter?.submitList(
                mutableListOf(LessonDetailItem(seenLesson, downloadItem)),
            )
        }
        // Every update is reported with the position and percent, and with whether the user caused
        // it.
        commentViewModel.markSeen(
            requireContext(),
            SeenRequest(lesson.id ?: 0, timePosition, videoProgress.toFloat()),
            downloadItem,
            userInteraction,
        )
    }

    override fun onShowProgress() {
        // Marks the card seen and logs a content view without reporting progress to the view
        // model.
        lesson.lesson_seen = true
        val seenLesson = lesson.copy(lesson_seen = true)
        lessonAdapter?.submitList(
            mutableListOf(LessonDetailItem(seenLesson, downloadItem)),
        )

        // The content view uses the argument lesson's id, 0 when null.
        analytics().logContentView((lessonArgs.lesson.id ?: 0).toString(), "lesson")
    }

    override fun onHideProgress() {
        val url = lesson.htmlUrl
        // Only a lesson with an HTML URL acts: the keyboard is hidden, the lesson reported fully
        // seen, then the HTML lesson screen opened.
        if (url != null) {
            hideKeyboard()
            lesson.lesson_seen = true
            commentViewModel.markSeen(
                requireContext(),
                SeenRequest(lesson.id ?: 0, null, 100f),
                downloadItem,
                false,
            )
            safeNavigate(
                navController(),
                ActionToHtmlLesson(url),
            )
        }
    }

    override fun onUserClick() {
        // A tap on the lower input opens the overlay and its keyboard.
        showCommentKeyboard()
    }

    override fun onReply(item: PostComment) {
        // Guests can't answer. For a logged-in user the focus target decides the thread in
        // sendComment.
        runIfLoggedIn {
            commentFocusTarget.value = item
            showCommentKeyboard()
        }
    }

    override fun onReportClick(comment: PostComment) {
        // The report runs only on the positive button, and the dialog can't be dismissed by back
        // or an outside tap.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(2132018288))
            .setMessage(getString(2132018287))
            .setPositiveButton(getString(2132018505)) { _, _ ->
                commentViewModel.reportComment(comment)
            }.setNegativeButton(getString(2132018130)) { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false)
            .create()
            .show()
    }

    override fun onDeleteClick(item: PostComment) {
        // Same confirmation pattern: the delete request goes out only when the user confirms.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(2132018281))
            .setMessage(getString(2132018280))
            .setPositiveButton(getString(2132018505)) { _, _ ->
                // The comment leaves the list when the back end confirms (LessonDetailObserver reads it here).
                replyTarget.value = item
                commentViewModel.deleteComment(item)
            }.setNegativeButton(getString(2132018130)) { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false)
            .create()
            .show()
    }

    override fun onLike(item: PostComment) {
        // A comment with no id is not liked, and the id goes to likeCommentId.
        item.id?.let { commentViewModel.likeCommentId.value = it }
    }

    override fun onUnlike(item: PostComment) {
        item.id?.let {
            commentViewModel.unlikeCommentId.value = it
        }
    }

    override fun onBlockClick(
        id: Int,
        item: PostComment,
    ) {
        // On confirmation the author is stored as blocked and their comments are filtered
        // (blockUser).
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(2132017260))
            .setMessage(getString(2132017259))
            .setPositiveButton(getString(2132018505)) { _, _ ->
                commentViewModel.blockUser(item)
            }.setNegativeButton(getString(2132018130)) { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false)
            .create()
            .show()
    }

    override fun onVideoQualityClick(list: ArrayList<Format>) {
        // Option -1 comes first and the formats follow.
        val options =
            mutableListOf(
                *arrayOf<BottomSheetDialogOption>(
                    BottomSheetDialogOption(optionId = -1, optionTitle = getString(2132018488)),
                ),
            )
        // Each format gets its list index as id and its height as label. Example: heights 720 and
        // 360 give -1, 0 (720p) and 1 (360p).
        list.forEachIndexed { index, format ->
            options.add(
                BottomSheetDialogOption(
                    optionId = index,
                    optionTitle = "${format.height}p",
                ),
            )
        }
        qualityOptions = options.toTypedArray()
        // The choice comes back under request_key_video_quality, which setResultListeners hands to
        // the ExoPlayer fragment.
        val request =
            BottomSheetDialogRequest(
                type = 2,
                title = getString(2132017526),
                options = qualityOptions,
                resultKey = "request_key_video_quality",
            )
        safeNavigate(
            navController(),
            ActionToBottomSheet(request),
        )
    }

    /**
     * Follows the same configs flag as the comment input, false without configs.
     */
    override fun hasMoreComments(): Boolean =
        session().configs()?.features?.enableCommentLessons ?: false

    override fun onShowVideoHelp() {
        // Either answer of this sheet opens the rating screen with false (see setResultListeners).
        val request =
            BottomSheetDialogRequest(
                2,
                getString(2132017516),
                getString(2132017515),
                helpDialogOptions.value,
                "request_key_video_help",
            )
        safeNavigate(
            navController(),
            ActionToBottomSheet(request),
        )
    }

    override fun onVideoError() {
        // The lesson id is recorded as a crash-report key before the fallback.
        FirebaseCrashlytics.getInstance().setCustomKey("exo_error_lesson_id", lesson.id.toString())
        var url = lesson.action?.url
        // A player error swaps in the web player with the action URL, without touching
        // webVideoFragmentRef.
        val webFragment =
            WebVideoPlayerFragment().apply {
                arguments = Bundle().apply { putString("url_param", url) }
            }
        showMediaFragment(webFragment)
    }

    override fun onLessonPaused() {
        // On API 24 and above, a pause asks the activity to enter picture-in-picture around the
        // media box.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (requireActivity() as MainActivity).enterPictureInPicture(binding.mediaLayout, false, false)
        }
    }

    override fun onEnterFullscreen() {
        hideSystemBars()
        enterLandscapeLayout()
    }

    /** Leaves fullscreen as turning back to portrait does. */
    override fun onExitFullscreen() {
        showSystemBars()
        exitLandscapeLayout()
    }

    override fun onOpenFile() {
        // The extension is read from the file URL and compared in lower case, so "PDF" and "pdf"
        // both open the reader.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(lesson.file.toString())!!
        val extension = fileExtension.lowercase(Locale.getDefault())
        if (extension == "pdf") {
            safeNavigate(
                navController(),
                ActionToPdfReader(downloadItem, lesson.copy(null), lesson.name, null, false, null),
            )
        } else {
            // A non-PDF file counts as fully seen as soon as it is opened.
            analytics().logContentView(lesson.id.toString(), "lesson")
            commentViewModel.markSeen(
                requireContext(),
                SeenRequest(lesson.id ?: 0, 0, 100f),
                downloadItem,
                false,
            )
            // With a download of status 3 the local file is opened first.
            if (downloadItem?.download_status == 3) {
                val file = File(downloadItem?.download_path.toString())
                // If no app opens the local file, the download's lesson_file opens in the browser.
                if (!requireContext().openFile(file)) {
                    downloadItem?.lesson_file?.let { requireActivity().openInBrowser(it) }
                }
            } else {
                // Without that download, the lesson's remote file opens in the browser.
                lesson.file?.let { requireActivity().openInBrowser(it) }
            }
            // The screen is left once the file was handed off.
            navController().popBackStack()
        }
    }

    override fun onDestroy() {
        webVideoFragmentRef = null
        // Pairs with observeForever in onCreate.
        commentViewModel.uiState.removeObserver(playerListener)
        super.onDestroy()
    }

    private fun showMediaForLesson() {
        val lessonCopy = lessonArgs.lesson.copy(null)
        // The argument lesson and the cast flag go under request_key_open_lesson to the screen
        // below, and this screen is popped.
        setFragmentResult(
            "request_key_open_lesson",
            bundleOf(
                "Lesson" to lessonCopy,
                "is_cast_connected" to (isCastAvailable() && lesson.isVideo()),
            ),
        )
        navController().popBackStack()
    }

    private fun pausePlayer() {
        val mediaFragment = childFragmentManager.findFragmentByTag("media_fragment")
        // Only the ExoPlayer fragment is paused, after storing whether it was playing in
        // wasPlaying.
        if (mediaFragment is ExoPlayerVideoFragment) {
            mediaFragment.wasPlaying = mediaFragment.player?.isPlaying
            mediaFragment.player?.pause()
        }
    }

    // LessonDetailListener events the screen has nothing more to do for.
    override fun onLessonLoaded() {
    }

    override fun onLessonResumed() {
    }

    override fun onPreviousStep() {
    }

    /** The player moved on past the lesson: the next lesson comes as when it finishes. */
    override fun onNextStep() {
        playNextLessonIfAvailable()
    }

    /** The player asks to try again: the media box is set up anew. */
    override fun onRetry() {
        // The current player is removed at once (commitNow), so setupMediaFragment's tag check
        // finds none and builds a fresh one.
        childFragmentManager.findFragmentByTag("media_fragment")?.let {
            childFragmentManager.commitNow(allowStateLoss = true) { remove(it) }
        }
        // The cached web player is dropped too, so a web video is also rebuilt.
        webVideoFragmentRef = null
        setupMediaFragment()
    }

    // ExoPlayerVideoInterface's loading events: the screen shows one lesson and has nothing to do for them.
    override fun onLessonsLoaded(lessons: java.util.ArrayList<*>?) {
    }

    override fun onLoadFailed() {
    }

    override fun onLoadStarted() {
    }

    /** The player's download button downloads the lesson, as the lesson card's download button does. */
    override fun exoPlayerDownloadInterface(item: com.garreno.persistence.model.FileMediaItem) {
        (requireActivity() as MainActivity).startDownload(validDownloadCount, lesson)
    }

    /** Players report their progress here (percent seen, position in seconds). */
    override fun onScrollChanged(scrollX: Int, scrollY: Int, fromUser: Boolean) {
        // Forwarded as percent, position and user flag to onProgressUpdate.
        onProgressUpdate(scrollX, scrollY, fromUser)
    }

    // What the screen reaches through its base (BaseFragment) under the names it uses.
    private fun session(): SessionManager2 = castState

    private fun storage(): PreferenceStore = purchaseTracker

    private fun analytics(): AnalyticsTracker = analytics

    /** Found through the host fragments, so it also answers while the view is away (an end heard on the notebook). */
    fun navController(): NavController = findNavController()

    /**
     * Delegates to the base's navigateIfDestinationExists.
     */
    private fun safeNavigate(navController: NavController, directions: NavDirections) =
        navigateIfDestinationExists(navController, directions)

    /** Runs [action] only for a logged user (comments need one). */
    private fun runIfLoggedIn(action: () -> Unit) {
        if (session().isLoggedIn()) action()
    }

    private fun hideKeyboard() = requireActivity().hideActivityKeyboard()

    /**
     * A Chromecast session is on (MainFragment plays the lesson there without asking). A TV paired by
     * key is asked about before the lesson opens, so its session leaves the lesson on the phone.
     */
    private fun SessionManager2.isCastEnabled(): Boolean = castContext?.isSessionConnected() == true

    private fun SessionManager2.user(): User? = currentUser()

    private fun SessionManager2.configs(): Configs? = getConfigs()

    /** A lesson (content) view event. */
    private fun AnalyticsTracker.logContentView(contentId: String, contentType: String) = logViewItem(contentId, contentType)

    private fun MainActivity.enterPictureInPicture(view: FrameLayout?, isVideoPortrait: Boolean, isLandscape: Boolean) =
        enterPip(view, isVideoPortrait, isLandscape)

    /**
     * Reporting is kept on this device: the comment's id joins those stored under "reported_comments"
     * (appendCommentsPage leaves them out) and the comment leaves the list.
     */
    private fun LessonDetailViewModel.reportComment(comment: PostComment) {
        // A comment with no id is neither stored nor removed.
        val commentId = comment.id ?: return
        val reported =
            (storage().getObject(ReportedComments::class.java, "reported_comments") as ReportedComments?)?.ids
                ?: arrayListOf()
        // An id is stored only once, so reporting the same comment twice writes nothing new.
        if (!reported.contains(commentId)) {
            reported.add(commentId)
            storage().put(ReportedComments(reported), "reported_comments")
        }
        // The comment leaves the list through deleteComment, whether or not it was already stored.
        this@LessonDetailFragment.deleteComment(comment)
    }

    /**
     * Blocking is kept on this device: the author's id joins those stored under "reported_users" and
     * the author's comments leave the list.
     */
    private fun LessonDetailViewModel.blockUser(comment: PostComment) {
        // A comment with no author id changes nothing.
        val userId = comment.appuser?.id ?: return
        val blocked =
            (storage().getObject(ReportedComments::class.java, "reported_users") as ReportedComments?)?.ids
                ?: arrayListOf()
        if (!blocked.contains(userId)) {
            blocked.add(userId)
            storage().put(ReportedComments(blocked), "reported_users")
        }
        // Only top-level comments by the author leave the list, and their replies inside other
        // threads stay.
        val remaining = commentAdapter?.currentList?.filter { it.appuser?.id != userId } ?: return
        commentAdapter?.submitList(remaining)
    }

    /** The video player for [uri], with [user]'s watermark when [watermark], from [positionMs], for [lesson]. */
    private fun createVideoPlayerFragment(
        uri: Uri,
        user: User?,
        watermark: Boolean?,
        positionMs: Long?,
        lesson: Lesson,
    ): Fragment =
        ExoPlayerVideoFragment().apply {
            arguments =
                Bundle().apply {
                    putParcelable(Uri::class.java.name, uri)
                    putParcelable(User::class.java.name, user)
                    // A null watermark counts as off, and a null position starts at 0.
                    putBoolean("arg.watermark", watermark == true)
                    putLong("arg.position", positionMs ?: 0L)
                    putParcelable(Lesson::class.java.name, lesson.copy(null))
                }
        }

    companion object {
        /** No comment to open (the navigation argument's default). */
        const val UNSET_VALUE = -1
    }
}
