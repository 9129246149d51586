/*
 * Shows the picture or video passed in the navigation arguments as a story preview and lets the
 * user pick a community tag for it. onResume works out the media's MIME type. An image is resized,
 * and a video longer than 60 seconds is trimmed, by the view model. Any other video is shown
 * directly. The view model's LiveData results, observed from onViewCreated, store the processed
 * URI in pendingImageUri or pendingVideoUri and then show the preview. Tags arrive through
 * tagsResult, and a choice comes back from the tags bottom sheet as a fragment result under
 * REQUEST_CREATE_POST_TAGS. The ExoPlayer is built on the first video preview and released in
 * onPause below API 24 or in onStop from API 24 on.
 */
package com.garreno.app.ui.stories.preview

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.navigation.fragment.navArgs
import androidx.work.WorkManager
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentStoriesPreviewBinding
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.google.common.collect.ImmutableList
import logging.AppLog
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import java.io.File
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBinding
import app.navigation.RefererDataSourceFactory
import app.navigation.StoriesPreviewFragmentArgs
import app.navigation.PreviewClickListener
import app.session.SessionManager2
import java.util.Locale
import kotlin.math.roundToLong

class StoriesPreviewFragment : BaseFragment() {
    /**
     * Chosen in showVideoPreview. CONTENT_TYPE_OTHER means the video is played as a plain
     * MediaItem rather than through an adaptive-stream factory.
     */
    private var contentType = C.CONTENT_TYPE_OTHER
    val args: StoriesPreviewFragmentArgs by navArgs()
    /**
     * Null until showVideoPreview builds it. releasePlayer sets it back to null, so the next video
     * preview builds a new player.
     */
    private var player: ExoPlayer? = null
    private val viewModel: StoriesPreviewViewModel by viewModel()
    /**
     * Set from a successful videoResult. Once it is non-null, onResume no longer trims the video,
     * and showVideoPreview plays this URI instead of args.mediaUri.
     */
    @JvmField var pendingVideoUri: Uri? = null
    /**
     * Set from a successful imageResult. Once it is non-null, onResume shows this image instead of
     * resizing the source again.
     */
    @JvmField var pendingImageUri: Uri? = null
    /**
     * Kept so releasePlayer can remove the same listener instance that showVideoPreview added.
     */
    private var playerListener: NoOpPlayerListener? = null

    /**
     * Casts the shared binding. Reading it before onCreateView has set the binding throws.
     */
    val storiesBinding get() = binding as FragmentStoriesPreviewBinding

    /** BaseFragment's view binding, under the name this screen uses. */
    private var binding: ViewBinding?
        get() = _binding
        set(value) {
            _binding = value
        }

    /** The session (BaseFragment's castState), for the admin check on tags. */
    private val sessionManager: SessionManager2 get() = castState

    /** BaseFragment's guarded navigation. */
    fun navigate(controller: NavController, directions: NavDirections) =
        navigateIfDestinationExists(controller, directions)

    companion object {
        // Links the request sent by showTagsBottomSheet to the result listener registered in
        // onCreate.
        private const val REQUEST_CREATE_POST_TAGS = "request_create_post_tags"

        /** Index of the first item, as the preview's helpers read it. */
        const val DEFAULT_INDEX = 0

        // Stores the tag and writes its name into the tag field, or the add_tag text when the tag
        // is null, then hides the keyboard.
        fun selectTag(fragment: StoriesPreviewFragment, tag: CommunityTag?) {
            fragment.apply {
                selectedTag = tag
                val current = selectedTag
                storiesBinding.tagEditText.setText(
                    if (current == null) getString(R.string.add_tag) else current.name.toString()
                )
                AppUtils.hideKeyboard(requireActivity())
            }
        }
    }

    /**
     * The chosen tag. Null means none is chosen, and the field then shows add_tag.
     */
    @JvmField var selectedTag: CommunityTag? = null
    /**
     * Set to "image" or "video" in onResume. It stays null when the MIME type is unknown or
     * matches neither.
     */
    @JvmField var mediaType: String? = null

    /**
     * Lazy, so requireContext is only called on first use, once the fragment is attached.
     */
    val workManager by lazy { WorkManager.getInstance(requireContext().applicationContext) }
    private val refererFactory = RefererDataSourceFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 300 }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { duration = 300 }

        // Only the returned option's id is used: it looks up the full tag in viewModel.tags. An id
        // that is not in that list, such as -1 for a tag without an id, selects nothing.
        setFragmentResultListener(REQUEST_CREATE_POST_TAGS) { _, data ->
            val tag = if (data.containsKey("BottomSheetDialogOption")) {
                // The typed getParcelable exists from API 33. Older versions use the untyped form,
                // where the safe cast gives null for a value of the wrong type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelable<android.os.Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                }
            } else null
            if (tag != null) viewModel.tags?.find { it.id == tag.id }?.let { selectTag(this, it) }
        }
    }


    /**
     * Removes the listener before release. A second call finds player null and does nothing.
     */
    private fun releasePlayer() {
        player?.run {
            playerListener?.let { removeListener(it) }
            release()
        }
        player = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate binding
        binding = FragmentStoriesPreviewBinding.inflate(inflater, container, false)
        return storiesBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with onStop: below API 24 the player is released here, and from API 24 in onStop,
        // so only one of the two releases it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    /**
     * Runs on every resume, so the pending URIs are what stop a second resize or trim when the
     * user returns to this screen.
     */
    override fun onResume() {
        super.onResume()
        val videoPath = args.mediaUri
        val mediaUri = Uri.parse(videoPath)
        // getType can return null, and the name-based guess can also be null. In that case nothing
        // is shown.
        val mediaMimeType: String? = requireContext().contentResolver.getType(mediaUri)
            // A file:// picture or video (the story camera's) has no content type: its name tells it.
            ?: java.net.URLConnection.guessContentTypeFromName(mediaUri.lastPathSegment)

        if (mediaMimeType != null) {
            when {
                // Matches any MIME type containing "image", such as "image/jpeg".
                mediaMimeType.contains("image") -> {
                    mediaType = "image"
                    AppUtils.getFileFromUri(requireContext(), mediaUri)?.let { imageFile ->
                        if (pendingImageUri == null) {
                            // The timestamp gives each resize its own output file in the app's
                            // files directory.
                            val resizedImageFile = "${requireContext().filesDir}/resized_${System.currentTimeMillis()}.jpg"
                            viewModel.processImage(imageFile, resizedImageFile)
                        } else showImagePreview()

                    }
                }
                mediaMimeType.contains("video") -> {
                    mediaType = "video"
                    AppUtils.getFileFromUri(requireContext(), mediaUri)?.let { videoFile ->
                        val duration = getVideoDurationInSeconds(requireContext(), videoFile)
                        // Example: 61.4 s rounds to 61 and is trimmed, while 60.4 s rounds to 60
                        // and is not.
                        val isLongVideo = duration > 60
                        if (pendingVideoUri == null && isLongVideo) {
                            val trimmedOutputFile = "${requireContext().filesDir}/trimmed_${System.currentTimeMillis()}.mp4"
                            viewModel.processVideo(videoFile, trimmedOutputFile)
                        } else {
                            // The preview plays pendingVideoUri or args.mediaUri, not this file,
                            // so the file from getFileFromUri is deleted before showing it.
                            videoFile.delete()
                            showVideoPreview()
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    // Returns the video length in whole seconds, or -1 when it can't be read
    private fun getVideoDurationInSeconds(context: Context, file: File): Long {
        // Stays -1 when setDataSource throws one of the two caught exceptions.
        var duration = -1L
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, Uri.fromFile(file))
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // Example: "61500" gives 61.5 s, which rounds to 62. Missing metadata becomes "-1",
            // which is -0.001 s and rounds to 0.
            duration = ((durationMs ?: "-1").toFloat() / 1000.0f).roundToLong()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } finally {
            // Released whether or not an exception was thrown.
            retriever.release()
        }
        return duration
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storiesBinding.loadingLayout.loadingText.text = getString(R.string.upload_clips)
        // The callback is bound to the view's lifecycle, so it is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navController.popBackStack() }

        // Queues the upload (PreviewClickListener's publish branch)
        storiesBinding.postButton.setOnClickListener(PreviewClickListener(this, 0))
        storiesBinding.closeButton.setOnClickListener {
            navController.popBackStack()
        }
        // Clearing focus as soon as it arrives, together with the null keyListener below, means
        // the field takes no typing and only reacts to taps.
        storiesBinding.tagEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    storiesBinding.tagEditText.clearFocus()
                }
            }
        storiesBinding.tagEditText.setOnClickListener {
            showTagsBottomSheet()
        }
        storiesBinding.tagEditText.keyListener = null

        // A null resource falls to the else branch. Each final state resets the value to null, so
        // the same result is not handled again when an observer is attached later.
        viewModel.videoResult.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                Status.SUCCESS -> {
                    pendingVideoUri = resource.data
                    storiesBinding.loadingLayout.root.visibility = View.GONE
                    showVideoPreview()
                    viewModel.videoResult.value = null
                }

                Status.LOADING -> {
                    storiesBinding.loadingLayout.root.visibility = View.VISIBLE
                }

                // The snackbar is anchored to the player view and colored from app resources. The
                // screen is then popped, so no preview is shown.
                Status.ERROR -> {
                    val playerView = storiesBinding.playerView
                    val snackbar = Snackbar.make(playerView, getString(R.string.processing_failed), Snackbar.LENGTH_SHORT)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(playerView.context, R.color.snackbar_background))
                    snackbar.setTextColor(ContextCompat.getColor(playerView.context, R.color.snackbar_text))
                    snackbar.show()
                    navController.popBackStack()
                    viewModel.videoResult.value = null
                }
                else -> {}
            }
        }

        // Follows the same pattern as videoResult, but for the resized image.
        viewModel.imageResult.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                Status.SUCCESS -> {
                    pendingImageUri = resource.data
                    storiesBinding.loadingLayout.root.visibility = View.GONE
                    showImagePreview()
                    viewModel.imageResult.value = null
                }

                Status.LOADING -> {
                    storiesBinding.loadingLayout.root.visibility = View.VISIBLE
                }

                Status.ERROR -> {
                    val playerView = storiesBinding.playerView
                    val snackbar = Snackbar.make(playerView, getString(R.string.processing_failed), Snackbar.LENGTH_SHORT)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(playerView.context, R.color.snackbar_background))
                    snackbar.setTextColor(ContextCompat.getColor(playerView.context, R.color.snackbar_text))
                    snackbar.show()
                    navController.popBackStack()
                    viewModel.imageResult.value = null
                }
                else -> {}
            }
        }

        viewModel.tagsResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // When consumeData gives null, the observer returns without touching the tags
                    // or the field.
                    var tags = resource.consumeData() ?: return@observe
                    // Non-admins only get tags whose can_users_use is true. A null flag counts as
                    // false.
                    if (!sessionManager.isAdmin()) {
                        tags = tags.filter { it.can_users_use == true }
                    }
                    viewModel.tags = ArrayList(tags)

                    // When args.tagId is positive, the matching tag is selected, or nothing if it
                    // was filtered out. Otherwise the last tag is selected, and an empty list
                    // selects null, which shows add_tag.
                    if (args.tagId > 0) viewModel.tags?.find { it.id == args.tagId }?.let {
                        selectTag(this, it)
                    } else selectTag(this, tags.lastOrNull())

                    // The tag input only becomes visible after a successful load.
                    storiesBinding.tagInput.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        // Null or false becomes true, and true becomes false, so each call writes a value
        // different from the current one.
        viewModel.tagsRefresh.value = viewModel.tagsRefresh.value != true
    }

    @OptIn(UnstableApi::class)
    private fun showVideoPreview() {
        // A trimmed video takes priority over the original argument.
        val videoPath = pendingVideoUri ?: Uri.parse(args.mediaUri)
        storiesBinding.playerView.visibility = View.VISIBLE

        val videoPathString = videoPath.toString()
        AppLog.log(videoPathString)
        if (AppLogger.count() > 0) {
            AppLogger.flush()
        }

        // inferContentType reads the URI. The fallback checks args.mediaUri, not videoPath, for
        // "m3u8" and treats a match as HLS.
        contentType = Util.inferContentType(videoPath)
        if (contentType == C.CONTENT_TYPE_OTHER) {
            if (args.mediaUri.lowercase(Locale.getDefault()).contains("m3u8")) {
                contentType = C.CONTENT_TYPE_HLS
            }
        }

        // DASH, SmoothStreaming and HLS get factories built on refererFactory. Every other type
        // gets null and takes the plain MediaItem path below.
        val mediaSourceFactory: MediaSource.Factory? = when (contentType) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(refererFactory)
            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(refererFactory)
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(refererFactory)
                .setAllowChunklessPreparation(true)
                .setExtractorFactory(DefaultHlsExtractorFactory())
            else -> null
        }

        // The player is built only once. Later calls reuse it and only replace the media.
        if (player == null) {
            val bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()

            val renderersFactory = DefaultRenderersFactory(requireContext())
                .setEnableDecoderFallback(true)

            // Playback starts after 2000 ms are buffered, or after 4000 ms following a rebuffer.
            // The minimum and maximum buffer sizes keep the library defaults.
            val loadControl = DefaultLoadControl.Builder()
                .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                .setBufferDurationsMs(
                    DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                    DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                    2000,
                    4000
                ).build()

            player =
                ExoPlayer.Builder(requireContext(), renderersFactory)
                    .setHandleAudioBecomingNoisy(true)
                    .setLoadControl(loadControl)
                    .setBandwidthMeter(bandwidthMeter)
                    .build()

            storiesBinding.playerView.player = player

            // Flips the video surface horizontally.
            if (args.isMirrored) storiesBinding.playerView.videoSurfaceView?.scaleX = -1f

            // Loops the preview.
            storiesBinding.playerView.player?.repeatMode = Player.REPEAT_MODE_ALL

            val listener = NoOpPlayerListener()
            playerListener = listener
            player?.addListener(listener)
        }

        if (mediaSourceFactory != null) {
            // Sets the minimum retry count for failed loads to 2.
            mediaSourceFactory.setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(2))
            player?.run {
                val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(videoPath))
                setMediaSource(mediaSource)
            }
        } else {
            // A non-adaptive video is given the MIME type "application/mp4" rather than having it
            // detected.
            val media = MediaItem.Builder()
                .setUri(videoPath)
                .setMimeType("application/mp4")
                .build()

            player?.setMediaItems(ImmutableList.of(media))
        }
        // The media is set before prepare, playback starts once it is ready, and the seek puts the
        // position at the start of the first item.
        player?.playWhenReady = true
        player?.seekTo(0, 0L)
        player?.prepare()
        storiesBinding.playerView.hideController()
        storiesBinding.loadingLayout.root.visibility = View.GONE
    }

    /** The tag field's tap (PreviewClickListener's last branch): the tags sheet. */
    fun onSecondaryAction() = showTagsBottomSheet()

    private fun showTagsBottomSheet() {
        // Tags without an id get option id -1. If the tags have not loaded yet, the sheet opens
        // with no options.
        val options = ArrayList<BottomSheetDialogOption>()
        viewModel.tags?.forEach { tag ->
            options.add(BottomSheetDialogOption(tag.id ?: -1, tag.name.toString()))
        }
        val request = BottomSheetDialogRequest(
            2,
            getString(R.string.select_tag),
            getString(R.string.select_tag_description),
            options.toTypedArray(),
            REQUEST_CREATE_POST_TAGS
        )
        // Goes through BaseFragment's navigateIfDestinationExists. The choice comes back to the
        // listener from onCreate.
        navigate(navController, StoriesPreviewFragmentDirections.actionStoriesPreviewToBottomSheet(request))
    }

    /**
     * Shows the image from pendingImageUri, scaled to fit inside the view.
     */
    private fun showImagePreview() {
        storiesBinding.imageView.visibility = View.VISIBLE
        AppUtils.loadImage(storiesBinding.imageView, pendingImageUri.toString(), ImageView.ScaleType.FIT_CENTER)
    }
}
