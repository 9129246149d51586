/*
 * Plays a lesson's or a post's video in a fragment nested in a host screen, through a Media3
 * MediaController connected to the MediaService session. onCreate reads the video Uri, user,
 * lesson or post and watermark flag from the arguments. onStart connects the controller once,
 * attaches it to the PlayerView, wires the control buttons and observes the lesson's download
 * record; each answer of that record calls prepareMedia, which resumes the item already loaded or
 * hands a new MediaItem to MediaServiceHandler. The handler's flows (playback events, fullscreen
 * taps, isPlaying) drive the host callbacks, and the quality list is read from the injected
 * DefaultTrackSelector, with the host's choice coming back through selectVideoQuality. onStop
 * reports progress to the host, and onDetach stops and releases the controller.
 */
package com.garreno.app.ui.main.exoplayer_video

import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.PlayerView
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaServiceHandler
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.FileMediaItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.User
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import config.DelayConstants
import databinding.ControlsBinding
import com.garreno.app.databinding.ExoPlayerVideoFragmentBinding
import app.navigation2.ExoPlayerVideoInterface
import app.navigation2.LessonDetailListener
import org.koin.android.ext.android.inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ExoPlayerVideoFragment : Fragment() {
    companion object {
        const val zero = 0
    }

    private var position: Long = zero.toLong()
    private var lesson: Lesson? = null
    private var videoUri: Uri? = null
    private var user: User? = null
    private var watermark: Boolean = false
    private var downloadItem: DownloadItem? = null
    var isPrepared: Boolean = false
    private var mediaInterface: LessonDetailListener? = null
    private var exoPlayerInterface: ExoPlayerVideoInterface? = null
    private var post: Post? = null
    private var isInitialized: Boolean = false
    private var playbackSpeed: Float = 1f

    /** Set by the host screen while it shows the player in fullscreen. */
    var isFullscreen: Boolean = false

    /** The collector of fullscreen taps started by onStart; onStop ends it, so a new start does not collect each tap twice. */
    private var fullscreenTaps: Job? = null

    /** The playbackEvents and isPlaying collectors, started by the first onStart for the fragment's life: an end that comes while the screen is away still reaches the host. */
    private var playbackEvents: Job? = null
    private var playingChanges: Job? = null

    /** Set for a new view of the player: the download record's first answer for it may start an ended video over. */
    private var viewIsNew = false

    /** Set once the download record is observed for the current view. */
    private var downloadObserved = false

    /** An end heard while the player had no view (the screen on the notebook): the view made on return keeps it ended, as the screen moves on. */
    private var endedWithoutView = false

    /** Whether the player was playing when the host paused it (to cast), for when that ends. */
    var wasPlaying: Boolean? = null

    /**
     * Built on first use and then kept, so it holds the lesson, post and download record as they
     * were at that moment. prepareMedia first reads it only after the download observer has set
     * downloadItem, so a downloaded file's non-empty path wins over the streamed Uri. Each field
     * takes the lesson's value when a lesson exists and the post's otherwise; for example, a
     * lesson with last_time_seconds 42 gives a start of 42000 ms.
     */
    private val fileMediaItem by lazy {
        FileMediaItem(
            if (lesson != null) lesson?.id else post?.id,
            if (lesson != null) lesson?.name else post?.desc,
            if (lesson != null) lesson?.product?.name else post?.appuser?.name,
            if (lesson != null) lesson?.thumb else post?.thumb,
            // media type: 0 for a lesson, 1 for a post
            if (lesson != null) 0 else 1,
            if (downloadItem?.download_path.isNullOrEmpty() == true) videoUri.toString() else downloadItem?.download_path.toString(),
            if (lesson != null) lesson?.last_time_seconds?.times(1000L) else 0L,
            if (lesson != null) lesson?.percent_seen else zero
        )
    }

    /**
     * Kept so setupQualityButton installs only one visibility listener per view; onStop clears it
     * so the next start installs it again.
     */
    var playerListener: PlayerView.ControllerVisibilityListener? = null

    /**
     * Null until the async connection completes; onDetach sets it back to null when the connection
     * is released.
     */
    var player: MediaController? = null
    /**
     * A non-null future means a connection is already built or being built, which is how onStart
     * avoids building a second one.
     */
    private var mediaController: ListenableFuture<MediaController>? = null

    var playerBinding: ExoPlayerVideoFragmentBinding? = null
    /** The player's binding, under the name the lesson's help options read it. */
    val binding: ExoPlayerVideoFragmentBinding? get() = playerBinding
    var controlsBinding: ControlsBinding? = null
    private var playWhenReady: Boolean? = true

    /**
     * Runs the delayed hideControls posted by attachPlayer; onStop removes everything queued on it
     * so nothing runs on a stopped screen.
     */
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Source of the mapped track info for the quality list, and the target of the size limits that
     * selectQuality sets.
     */
    private val trackSelectorLazy: DefaultTrackSelector by inject()
    private val mediaServiceLazy: MediaServiceHandler by inject()
    val mediaService: MediaServiceHandler get() = mediaServiceLazy

    /**
     * The listeners are taken only from the parent fragment; if the parent implements neither
     * interface, both stay null and every call made through them is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? LessonDetailListener)?.let {
            mediaInterface = it
        }
        (parentFragment as? ExoPlayerVideoInterface)?.let {
            exoPlayerInterface = it
        }
    }

    /**
     * Only a configuration change resizes the three watermark lines: 10sp in landscape, 8sp
     * otherwise. Until then the sizes come from the layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val textSize = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 10f else 8f
        playerBinding?.extraView?.firstView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        playerBinding?.extraView?.secondView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        playerBinding?.extraView?.extraView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    /**
     * Each parcelable argument is stored under its type's class name. On Android 13 and later the
     * typed getParcelable is used; older versions cast with as?, so a value of the wrong type
     * reads as null instead of throwing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(Uri::class.java.name, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(Uri::class.java.name) as? Uri
            }

            user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(User::class.java.name, User::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(User::class.java.name) as? User
            }
            // A missing "arg.watermark" reads as false, which keeps the watermark box hidden in
            // updateUserInfo.
            watermark = it.getBoolean("arg.watermark")
            position = it.getLong("arg.position", zero.toLong())
            lesson = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(Lesson::class.java.name, Lesson::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(Lesson::class.java.name) as? Lesson
            }
            post = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(Post::class.java.name, Post::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(Post::class.java.name) as? Post
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, containers: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        playerBinding = ExoPlayerVideoFragmentBinding.inflate(inflater, containers, false)
        // Per-view flags are reset here. A view made after an end that was heard without a view is
        // not treated as new, so prepareMedia will not restart the ended video.
        viewIsNew = !endedWithoutView
        endedWithoutView = false
        downloadObserved = false
        controlsBinding =
            playerBinding?.root?.findViewById<FrameLayout>(R.id.media_controller_view)?.let { ControlsBinding.bind(it) }
        return playerBinding?.root
    }

    /**
     * Only the view bindings are dropped here; the controller and the fragment-scoped collectors
     * outlive the view.
     */
    override fun onDestroyView() {
        playerBinding = null
        controlsBinding = null
        super.onDestroyView()
    }

    /**
     * Stops playback before releasing the future, so a connected controller does not leave the
     * session playing after this fragment goes away.
     */
    override fun onDetach() {
        super.onDetach()
        player?.stop()
        mediaInterface = null
        exoPlayerInterface = null
        mediaController?.let {
            MediaController.releaseFuture(it)
            player = null
        }
        mediaController = null
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // In picture-in-picture the controller no longer pops up by itself when playback state
        // changes.
        playerBinding?.secondView?.controllerAutoShow = !isInPictureInPictureMode
    }

    override fun onStart() {
        super.onStart()
        // The connection is built only on the first start. Its listener runs on whatever thread
        // completes the future (directExecutor) and attaches the player when a view exists; later
        // starts reattach the connected player straight away.
        if (mediaController == null) {
            val sessionToken = SessionToken(
                requireContext(), ComponentName(
                    requireContext(), MediaService::class.java
                )
            )
            mediaController = MediaController.Builder(requireContext(), sessionToken).buildAsync()
            mediaController?.addListener(Runnable {
                player = mediaController?.get()
                if (player != null) attachPlayer()
            }, MoreExecutors.directExecutor())
        } else if (player != null) {
            attachPlayer()
        }

        // On a first start there are usually no mapped tracks yet, so this hides the quality
        // button; it is evaluated again on every playback event and every change of controller
        // visibility.
        setupQualityButton()
        updateUserInfo()

        // Seeks back to the position the fragment was opened with ("arg.position"), or to zero
        // when none was given.
        controlsBinding?.backButton?.setOnClickListener {
            mediaServiceLazy.seekRequest(
                arguments?.getLong("arg.position") ?: zero.toLong()
            )
        }

        // The next button moves on to the next lesson, as the player does when the lesson ends.
        controlsBinding?.nextButton?.setOnClickListener { mediaInterface?.onNextStep() }

        controlsBinding?.speedButton?.setOnClickListener { }

        // A host implementing both interfaces receives both calls, each with a freshly read format
        // list.
        controlsBinding?.qualityButton?.setOnClickListener {
            // The host's quality sheet lists the sorted formats; its choice comes back under
            // "request_key_video_quality" to selectVideoQuality (lesson) or selectQuality (post).
            (parentFragment as? lessondetail.MediaPlayerCallback)?.onVideoQualityClick(getVideoFormats())
            (parentFragment as? player.VideoPlayerListener)?.onVideoQualities(getVideoFormats())
            it.isSelected = !it.isSelected
        }

        controlsBinding?.watermarkButton?.setOnClickListener { }

        // Toggles the PlayerView's use of its controller; while it is off, the controls stay
        // hidden and touches do not bring them back.
        controlsBinding?.lockButton?.setOnClickListener {
            playerBinding?.secondView?.useController?.let {
                playerBinding?.secondView?.useController = !it
            }
        }

        controlsBinding?.shareButton?.setOnClickListener { }

        controlsBinding?.downloadButton?.setOnClickListener {
            exoPlayerInterface?.exoPlayerDownloadInterface(fileMediaItem)
        }

        // The tap is routed through the service, which emits it on fullscreenClicks; the collector
        // below then asks the host to change state.
        controlsBinding?.fullscreenButton?.setOnClickListener {
            lifecycleScope.launch {
                mediaServiceLazy.onFullscreenClick()
            }
        }

        if (playbackEvents == null) playbackEvents = lifecycleScope.launch {
            mediaServiceLazy.playbackEvents.collect {
                // Tracks can change with any event, so the quality button's visibility is checked
                // again each time.
                setupQualityButton()
                // The lesson played to its end: the host counts down to the next one.
                if (it.first == playback.PlaybackEvent.Completed) {
                    // view is null while the screen is away; onCreateView reads this flag so the
                    // returning view leaves the ended video ended.
                    if (view == null) endedWithoutView = true
                    mediaInterface?.onLessonFinished()
                }
            }
        }

        // Launched on every start and cancelled in onStop, unlike the two collectors guarded by
        // null checks.
        fullscreenTaps = lifecycleScope.launch {
            // A fullscreen tap (fullscreenClicks) puts the host's media box in fullscreen, or out of it when it is.
            mediaServiceLazy.fullscreenClicks.collect {
                val host = parentFragment
                // The direction depends on isFullscreen, which only the host sets; this fragment
                // just asks the host to enter or exit.
                if (host is lessondetail.MediaPlayerCallback) if (isFullscreen) host.onExitFullscreen() else host.onEnterFullscreen()
                if (host is player.VideoControlsListener) if (isFullscreen) host.onExitFullscreen() else host.onEnterFullscreen()
            }
        }

        // Whenever playback stops, the stored speed falls back to normal (1f).
        if (playingChanges == null) playingChanges = lifecycleScope.launch {
            mediaServiceLazy.isPlaying.collect {
                if (!it) {
                    playbackSpeed = 1f
                }
            }
        }

        // The observer is tied to viewLifecycleOwner, so it ends with the view, and onCreateView
        // clears downloadObserved so a new view observes again. A post, which has no lesson, is
        // looked up with id 0.
        if (!downloadObserved) lifecycleScope.launch {
            downloadObserved = true
            DownloadManager2.getDownloadByLessonIDAsLiveData(lesson?.id ?: 0, requireContext()).observe(
                viewLifecycleOwner
            ) {
                // Only the first record in the list is used; an empty or null list means the video
                // is not downloaded.
                downloadItem = if (!it.isNullOrEmpty()) it[zero] else null
                prepareMedia()
                // Cleared after the first answer, so later writes of the record (for example a
                // download's progress) never restart an ended video.
                viewIsNew = false
            }
        }
    }

    /**
     * Reports the percentage watched and the position in whole seconds; for example, 30000 ms of a
     * 120000 ms video gives 25 and 30. The duration > 0 check avoids a division by zero and the
     * negative C.TIME_UNSET that is reported before the duration is known.
     */
    override fun onStop() {
        super.onStop()
        mediaInterface?.let {
            val currentPosition = player?.currentPosition
            val duration = player?.duration
            val progress = if (currentPosition != null && duration != null && duration > zero) {
                ((currentPosition.toFloat() / duration.toFloat()) * 100).roundToInt()
            } else zero
            it.onScrollChanged(
                progress, (player?.currentPosition?.div(1000))?.toInt() ?: zero, false
            )
        }
        // Removing the listener from the view and clearing the field go together, so
        // setupQualityButton installs a fresh listener on the next start.
        playerBinding?.secondView?.setControllerVisibilityListener(null as PlayerView.ControllerVisibilityListener?)
        playerListener = null
        mainHandler.removeCallbacksAndMessages(null)
        fullscreenTaps?.cancel()
    }

    /**
     * Connects the controller to the PlayerView and shows the controls. It applies the
     * playWhenReady preference (true when unset), asks the service for the playback speed of the
     * current item, and then hides the controls after DelayConstants.DELAY_MILLIS.
     */
    private fun attachPlayer() {
        try {
            player?.let { exoPlayer ->
                playerBinding?.secondView?.apply {
                    this.player = exoPlayer
                    useController = true
                    showController()
                }

                exoPlayer.playWhenReady = playWhenReady ?: true
                setupQualityButton()
                exoPlayer.currentMediaItemIndex.let { idx ->
                    mediaServiceLazy.playbackSpeedRequest(idx)
                }
                mainHandler.postDelayed({ hideControls() }, DelayConstants.DELAY_MILLIS)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * If the controller already holds this Uri, a playing video only has its progress tracking
     * restarted, while a paused or ended one is prepared again. Any other Uri is loaded as a new
     * MediaItem, whose id, artwork, titles and type come from fileMediaItem.
     */
    fun prepareMedia() {
        videoUri?.let {
            if (it == player?.currentMediaItem?.localConfiguration?.uri) {
                if (player?.isPlaying == true) {
                    mediaServiceLazy.startOrStopProgressJob(true)
                } else {
                    // One left at its end starts over for a new view (a lesson opened again), or it
                    // would end at once; a later write of the record leaves an ended video ended.
                    if (viewIsNew) player?.takeIf { p -> p.duration in 1..p.currentPosition }?.seekToDefaultPosition()
                    player?.prepare()
                }
            } else mediaServiceLazy.loadMediaItem(
                MediaItem.Builder()
                    .setMediaId(fileMediaItem.id.toString())
                    .setUri(it)
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setArtworkUri(Uri.parse(fileMediaItem.image))
                            .setTitle(fileMediaItem.title)
                            .setArtist(fileMediaItem.subtitle)
                            .setAlbumTitle(fileMediaItem.title)
                            .setDisplayTitle(fileMediaItem.subtitle)
                            .setExtras(Bundle().apply {
                                // The type is 0 for a lesson and 1 for a post; -1 is stored when
                                // no type is set.
                                putInt("current_media_type", fileMediaItem.type ?: -1)
                            })
                            .build()
                    )
                    .build()
            )
        }
    }

    /**
     * Collects every video format the device can play from the track selector's current mapping,
     * tallest first. Before tracks are mapped the list is empty. The sheet and selectQuality both
     * index a fresh call, so both see the same order while the tracks stay the same.
     */
    private fun getVideoFormats(): ArrayList<Format> {
        val list = ArrayList<Format>()
        trackSelectorLazy.currentMappedTrackInfo?.let { mappedTrackInfo ->
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                val trackType = mappedTrackInfo.getRendererType(rendererIndex)
                if (trackGroups.length > zero) {
                    when (trackType) {
                        C.TRACK_TYPE_VIDEO -> {
                            for (groupIndex in 0 until trackGroups.length) {
                                val trackGroup = trackGroups[groupIndex]
                                for (trackIndex in 0 until trackGroup.length) {
                                    // Only tracks marked FORMAT_HANDLED are listed; formats the
                                    // device cannot decode never reach the sheet.
                                    if (mappedTrackInfo.getTrackSupport(
                                            rendererIndex, groupIndex, trackIndex
                                        ) == C.FORMAT_HANDLED
                                    ) {
                                        list.add(trackGroup.getFormat(trackIndex))
                                    }
                                }
                            }
                        }

                        C.TRACK_TYPE_AUDIO -> {
                        }

                        else -> {
                        }
                    }
                }

            }
        }
        // Sorted by height, descending; for example, 360, 1080 and 720 become 1080, 720, 360, so
        // index 0 is the highest quality.
        if (list.size > 1) {
            list.sortWith(
                Comparator { first, second ->
                    second.height.compareTo(first.height)
                }
            )
        }
        return list
    }

    /**
     * Installs one controller-visibility listener that calls this method again, so the button is
     * re-checked each time the controls show or hide. The button is visible only when there are at
     * least two formats to choose from.
     */
    private fun setupQualityButton() {
        if (playerListener == null && playerBinding?.secondView != null) {
            val listener = PlayerView.ControllerVisibilityListener {
                setupQualityButton()
            }
            playerListener = listener
            playerBinding?.secondView?.setControllerVisibilityListener(listener)
        }
        controlsBinding?.qualityButton?.visibility =
            if (getVideoFormats().size > 1) View.VISIBLE else View.GONE
    }

    /**
     * Pins both the minimum and maximum video size to the chosen format, so the selector can pick
     * only that rendition. For example, index 1 of [1920x1080, 1280x720] sets 1280x720 and the
     * label "720p". An index outside the list throws inside the try, and neither the parameters
     * nor the label change.
     */
    fun selectQuality(trackIndex: Int) {
        val qualityButton = controlsBinding?.qualityButton
        try {
            // -1 is the sheet's automatic option: overrides and the pinned size are dropped, the
            // starting 1280x720 cap (ModulesInBuild) comes back, and the button shows "AUTO"
            // instead of a height.
            if (trackIndex == -1) {
                trackSelectorLazy.setParameters(
                    trackSelectorLazy.parameters.buildUpon().clearOverrides()
                        .setMaxVideoSize(1280, 720).setMinVideoSize(0, 0)
                )
                qualityButton?.text = "AUTO"
                return
            }
            val selectedElement = getVideoFormats()[trackIndex]
            val selectedHeight = selectedElement.height
            val selectedWidth = selectedElement.width
            trackSelectorLazy.setParameters(
                trackSelectorLazy.parameters.buildUpon().setMaxVideoSize(
                    selectedWidth, selectedHeight
                ).setMinVideoSize(selectedWidth, selectedHeight)
            )
            qualityButton?.text = String.format("%sp", selectedHeight)
        } catch (_: Exception) {
        }
    }

    /**
     * Fills the three watermark lines (a label, the user's name, and the document number or, when
     * that is null or empty, the email). The box is shown only when a user exists and the
     * watermark argument was true.
     */
    private fun updateUserInfo() {
        playerBinding?.extraView?.firstView?.let { it.text = getString(R.string.lbl_watermarkInfo) }
        playerBinding?.extraView?.secondView?.let { it.text = user?.name }
        playerBinding?.extraView?.extraView?.let { it.text =
            if (user?.doc_number.isNullOrEmpty()) user?.email else user?.doc_number
        }
        playerBinding?.extraView?.root?.isVisible = user != null && watermark
    }

    /**
     * Also hides the watermark box; only updateUserInfo makes it visible again.
     */
    fun hideControls() {
        playerBinding?.secondView?.hideController()
        playerBinding?.extraView?.root?.visibility = View.GONE
    }

    /** A choice of the quality sheet: option -1 is automatic, the others index getVideoFormats. */
    fun selectVideoQuality(bundle: Bundle) {
        // The option comes back under the "BottomSheetDialogOption" key; if it is missing or of
        // another type, it reads as null and the quality stays as it is.
        val option = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
        }
        option?.let { selectQuality(it.id) }
    }

    /** In picture-in-picture only the video shows: the controls and the watermark are hidden. */
    fun onPipEntered() {
        hideControls()
        // With the controller off, taps in picture-in-picture cannot bring the controls back.
        playerBinding?.secondView?.useController = false
    }

    /** Back from picture-in-picture: the controls work again and the watermark comes back. */
    fun onPipExited() {
        playerBinding?.secondView?.useController = true
        // The watermark reappears only if there is a user and the watermark argument was true.
        updateUserInfo()
    }

    /** Same as onPipEntered (the post detail screen calls it by this name). */
    fun enterPipMode() = onPipEntered()

    /** Same as onPipExited (the post detail screen calls it by this name). */
    fun exitPipMode() = onPipExited()
}
