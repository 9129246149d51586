/*
 * Plays one lesson's audio through a media session controller and the shared MediaServiceHandler,
 * and mirrors playback in the view. onCreate reads the Lesson and DownloadItem from the arguments,
 * onStart requests the controller asynchronously, and onViewCreated wires the buttons and starts
 * two observers. The download observer loads the lesson's media into the service when the
 * controller holds a different uri. The playbackEvents collector drives the seek bar, slider,
 * labels and controls. On the first GreenSignal, updateProgress jumps once to the saved position.
 * Every view access goes through the nullable binding, so callbacks that arrive after
 * onDestroyView change nothing.
 */
package com.garreno.app.ui.main.audio_player

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.audioplayer.AudioSliderTouchListener
import app.audioplayer.SliderValueListener
import app.ui.binding.VideoPlayerBinding
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.MediaInterface
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaServiceHandler
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.FileMediaItem
import com.garreno.persistence.model.Lesson
import com.google.common.util.concurrent.MoreExecutors
import dialog.PostActionListener
import java.util.Locale
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.launch
import app.util.AppUtils
import org.koin.android.ext.android.inject
import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.session.SessionToken
import playback.PlaybackEvent
import util.CollectionUtils

class AudioPlayerFragment : Fragment() {

    /**
     * Read from the arguments in onCreate; null when the key is missing or holds another type.
     */
    private var lesson: Lesson? = null
    /**
     * Starts from the arguments and is replaced by observeDownload with the first matching
     * download row, or null when there is none.
     */
    private var downloadItem: DownloadItem? = null
    private var isDownloadChecked = false

    private var binding: VideoPlayerBinding? = null

    private var mediaInterface: MediaInterface? = null
    private val mediaService: MediaServiceHandler by inject()
    /**
     * Null until controllerFuture completes and again after onDetach, so every use goes through a
     * safe call.
     */
    @JvmField var player: MediaController? = null
    /**
     * Non-null means a controller was requested; onStart builds one only while this is null, and
     * onDetach releases it.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    /**
     * Makes updateProgress apply the saved position at most once per fragment instance.
     */
    private var seekedToLastPosition = false

    /** Set while the user drags the slider or the seek bar (AudioSliderTouchListener, PostActionListener). */
    @JvmField var isTrackingTouch = false

    /**
     * Not reassigned here, so the label stays "1.0x".
     */
    private var playbackSpeed: Float = 1.0f


    /**
     * Built on first access, so later changes to lesson or downloadItem do not change it. The uri
     * uses download_path when that is non-empty and the lesson file otherwise. The saved position
     * is in milliseconds, so last_time_seconds 90 gives 90_000. The type is 1 without a lesson and
     * 0 with one.
     */
    private val fileMediaItem: FileMediaItem by lazy {
        FileMediaItem(
            lesson?.id,
            if (lesson != null) lesson?.name else "",
            if (lesson != null) lesson?.product?.name else "",
            if (lesson != null) lesson?.thumb else "",
            if (lesson == null) 1 else 0,
            if (downloadItem?.download_path.isNullOrEmpty()) {
                lesson?.file
            } else {
                downloadItem?.download_path
            }.toString(),
            if (lesson != null) lesson?.last_time_seconds?.times(1000L) else 0L,
            if (lesson != null) lesson?.percent_seen else 0
        )
    }

    /**
     * Sizes the seek bar and slider to the duration, shows the total time, and then may resume
     * from the saved point. For example, duration 600_000 and saved 90_000 leave 510_000 ms, which
     * is over 15_000, so it seeks. A saved 590_000 leaves 10_000, so playback starts from the
     * beginning.
     */
    private fun updateProgress(longDuration: Long, wasPlaying: Boolean) {
        if (binding?.controlsLayout?.visibility != View.VISIBLE) binding?.loadingBar?.visibility =
            View.VISIBLE

        binding?.seekBar?.max = longDuration.toInt()
        binding?.volumeSlider?.valueTo = longDuration.toFloat()

        binding?.timeText?.text = CollectionUtils.formatTime(longDuration)

        updateSpeedLabel()

        // Skipping when already seeked or already playing keeps a position the user reached from
        // being overwritten.
        if (seekedToLastPosition || wasPlaying) return
        seekedToLastPosition = true
        //To put the player right on the last point the user left
        val lastPosition = fileMediaItem.lastTimeInMilliseconds ?: return
        val remainingTime = longDuration - lastPosition

        if (lastPosition > 0 && remainingTime > 15_000) {
            // Window index 0 addresses the single loaded item.
            player?.seekTo(0, lastPosition)
        }

    }

    private fun updateSpeedLabel() {
        binding?.durationText?.text = "${playbackSpeed}x"
        binding?.actionsLayout?.visibility = View.VISIBLE
    }

    /**
     * The loading bar and the controls are shown exclusively: one is always GONE while the other
     * is VISIBLE.
     */
    private fun setPlaybackControlsVisible(isVisible: Boolean) {
        binding?.loadingBar?.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding?.controlsLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a parent that implements MediaInterface is kept; otherwise the actions layout click
        // has no handler to call.
        if (parentFragment is MediaInterface) {
            mediaInterface = (parentFragment as MediaInterface)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both parcelables are keyed by their class names. From API 33 the typed overload is used;
        // older releases use the untyped read, where as? turns a wrong type into null.
        arguments?.let {
            lesson =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getParcelable(Lesson::class.java.name, Lesson::class.java)
                else
                    it.getParcelable<Parcelable>(Lesson::class.java.name) as? Lesson

            downloadItem =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getParcelable(DownloadItem::class.java.name, DownloadItem::class.java)
                else
                    it.getParcelable<Parcelable>(DownloadItem::class.java.name) as? DownloadItem
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cleared in onDestroyView, which is why the rest of the class reads it with safe calls.
        binding = VideoPlayerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mediaInterface = null

        // releaseFuture releases a built controller or cancels a pending one; clearing player
        // stops the click handlers from using it.
        controllerFuture?.let {
            MediaController.releaseFuture(it)
            player = null
        }
        controllerFuture = null
    }

    override fun onStart() {
        super.onStart()
        // Returning from stop reuses the existing controller, and a new one is built only after
        // onDetach has cleared the future.
        if (controllerFuture == null) initializePlayer()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.actionsLayout?.setOnClickListener {
            mediaInterface?.handlePostAction(PostActionListener.DELETE)
            updateSpeedLabel()
        }

        binding?.volumeSlider?.addOnChangeListener(SliderValueListener())

        // Toggles playback directly on the controller; nothing happens before the controller is
        // ready.
        binding?.playButton?.setOnClickListener {
            player?.let {
                if (it.isPlaying) it.pause() else it.play()
            }
        }

        // Routes through the service rather than the controller, and this button's icon is the one
        // that IsPlaying events swap between pause and play.
        binding?.previousButton?.setOnClickListener {
            lifecycleScope.launch {
                mediaService.playPause()
            }
        }

        //NextButton allows skip 15 seconds
        binding?.nextButton?.setOnClickListener {
            // Jumps 15 seconds ahead, so a click at 30_000 ms seeks to 45_000.
            val currentPosition = player?.currentPosition ?: 0
            player?.seekTo(0, currentPosition + 15_000)
        }

        binding?.volumeSlider?.addOnSliderTouchListener(AudioSliderTouchListener(this))
        binding?.volumeSlider?.setLabelFormatter {
            String.format(Locale.getDefault(), "%.0f", it)
        }

        // Seek bar drags are handled by PostActionListener with this fragment, which sets
        // isTrackingTouch.
        binding?.seekBar?.setOnSeekBarChangeListener(PostActionListener(this, 1))

        binding?.coverImage?.let {
            AppUtils.loadImage(it, lesson?.thumb.toString(), ImageView.ScaleType.CENTER_CROP)
        }

        observePlayerStates()
        observeDownload()
    }

    private fun observePlayerStates() {
        // Runs in the view lifecycle scope, so collection stops with the view; the second element
        // of each event pair is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            mediaService.playbackEvents.collect { (event, _) ->

                when (event) {
                    is PlaybackEvent.Completed -> {
                        // The buttons are disabled only when the item has an id.
                        fileMediaItem.id?.let {
                            binding?.nextButton?.isEnabled = false
                            binding?.previousButton?.isEnabled = false
                            binding?.actionsLayout?.isEnabled = false
                            Unit
                        }
                    }

                    is PlaybackEvent.Playing -> {
                        // Each progress tick moves the seek bar, the slider and the elapsed time
                        // together.
                        binding?.seekBar?.max = event.duration.toInt()
                        event.currentPosition.let { updatedValue ->
                            binding?.seekBar?.progress = updatedValue.toInt()
                            binding?.volumeSlider?.value = updatedValue.toFloat()
                            binding?.timeText?.text =
                                CollectionUtils.formatTime(updatedValue)
                        }
                    }

                    is PlaybackEvent.GreenSignal -> {
                        // A duration is available, so the ranges can be sized and the one-time
                        // resume can run.
                        updateProgress(event.duration, event.wasPlaying)
                    }

                    is PlaybackEvent.IsPlaying -> {
                        when(event.isPlaying) {
                            true -> setPlaybackControlsVisible(true)
                            false -> setPlaybackControlsVisible(false)
                        }
                        binding?.previousButton?.setImageResource(
                            if (event.isPlaying) R.drawable.ic_pause_circle else R.drawable.ic_play
                        )
                    }

                    is PlaybackEvent.Buffering -> {
                        // The buffered amount shows as secondary progress behind the playback
                        // position.
                        binding?.seekBar?.secondaryProgress = event.bufferedTime.toInt()
                    }
                }
            }
        }
    }

    private fun observeDownload() {
        // A missing lesson is queried with id 0, and the observer is tied to the view lifecycle.
        lifecycleScope.launch {
            DownloadManager2.getDownloadByLessonIDAsLiveData(lesson?.id ?: 0, requireContext()).observe(viewLifecycleOwner) {
                downloadItem = if (!it.isNullOrEmpty()) {
                    it[0]
                } else {
                    null
                }

                // The strings are compared to decide whether the controller already holds this
                // lesson's media.
                fileMediaItem.uri?.let { uri ->
                    val currentMediaItem = player?.currentMediaItem?.localConfiguration?.uri
                    if (uri == currentMediaItem.toString()) {
                        // When the item is already loaded and playing, the view is resynced and
                        // the service's progress job is restarted; when it is loaded but not
                        // playing, it is paused.
                        if (player?.isPlaying == true) {
                            // While playing, the player's duration is passed and wasPlaying is
                            // true, so only the labels refresh and the saved position is never
                            // re-applied.
                            updateProgress(
                                longDuration = player?.duration ?: 0,
                                wasPlaying = true
                            )
                            setPlaybackControlsVisible(true)
                            binding?.previousButton?.setImageResource(R.drawable.ic_pause_circle)
                            mediaService.startOrStopProgressJob(true)
                        } else {
                            player?.pause()
                        }
                    } else {
                        // A different uri replaces the controller's item, paused (the shared player
                        // keeps the last lesson's play state), so it waits for the play button; the
                        // media type travels in the metadata extras, with -1 when the type is null.
                        mediaService.player.pause()
                        mediaService.loadMediaItem(
                            MediaItem.Builder()
                                .setMediaId(fileMediaItem.id.toString())
                                .setUri(Uri.parse(uri))
                                .setMediaMetadata(
                                    MediaMetadata.Builder()
                                        .setArtworkUri(Uri.parse(fileMediaItem.image))
                                        .setTitle(fileMediaItem.title)
                                        .setArtist(fileMediaItem.subtitle)
                                        .setAlbumTitle(fileMediaItem.title)
                                        .setDisplayTitle(fileMediaItem.subtitle)
                                        .setExtras(Bundle().apply {
                                            putInt("current_media_type", fileMediaItem.type ?: -1)
                                        })
                                        .build()
                                )
                                .build()
                        )
                    }
                }

            }
        }
    }

    private fun initializePlayer() {
        // Binds the controller to the MediaService session; buildAsync returns at once, so player
        // stays null until the listener runs.
        controllerFuture = MediaController.Builder(
            requireContext(),
            SessionToken(
                requireContext(),
                ComponentName(requireContext(), MediaService::class.java)
            )
        ).buildAsync()

        // directExecutor runs the listener on the thread that completes the future. A failed
        // connection is rethrown as IllegalStateException rather than leaving player null.
        controllerFuture?.addListener({
            try {
                player = controllerFuture?.get()
            } catch (e: ExecutionException) {
                throw IllegalStateException(e)
            }
        }, MoreExecutors.directExecutor())
    }

    companion object {
        /** Read by SliderValueListener on every slider change. */
        const val defaultValue = 0
    }
}
