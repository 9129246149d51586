/*
 * Plays a video page inside a WebView and reports playback to the parent fragment when that parent
 * implements MediaInterface. The WebView is created once per fragment instance, kept across view
 * recreations and destroyed only in onDestroy. onViewCreated reattaches it and sets its settings
 * and clients, and onResume loads the url with autoplay=true as long as no load has finished yet.
 * A main-thread handler runs delayed checks that reload a page that has not finished or a live
 * stream that has not started, bounded by MAX_PLAYBACK_RETRIES. handleConsoleMessage turns the
 * player's console events into MediaInterface calls and into the stored time and duration that
 * onStop reports as a percentage.
 */
package com.garreno.app.ui.main.product_detail.web_videoplayer

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.WebVideoPlayerFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.lesson_detail.MediaInterface
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import config.DelayConstants
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.videoplayer.ButtonClickListener
import app.ui.videoplayer.CartViewModel
import app.ui.videoplayer.DefaultChromeClient
import app.ui.videoplayer.DelayedPageTask
import app.ui.videoplayer.VideoFullscreenChromeClient
import app.views.NonScrollingWebView

class WebVideoPlayerFragment : BaseFragment() {

    private val cartViewModel: CartViewModel by viewModel()
    /**
     * Set only when the parent fragment implements MediaInterface; every callback goes through ?.
     * so without such a parent the video plays with no reporting.
     */
    private var mediaInterface: MediaInterface? = null

    /**
     * Outlives the fragment's view: onDestroyView only detaches it, so onViewCreated reuses the
     * same page instead of making a new one; it is destroyed and cleared in onDestroy.
     */
    private var webView: NonScrollingWebView? = null

    @JvmField
    var url: String? = null
    /**
     * Becomes true only in the delayed step after onPageFinished and is never reset, so after the
     * first load onResume no longer reloads and later views show no loading overlay.
     */
    private var pageLoaded = false

    /**
     * Set by the "event: playing_live" console message; cleared on stop and on view destruction so
     * the live check starts over.
     */
    private var livePlaying = false
    /**
     * Counts reloads done by onDelayedTask against MAX_PLAYBACK_RETRIES; reset on resume and when
     * the view is destroyed.
     */
    private var playbackRetries = 0

    /**
     * Both are whole seconds, rounded from the player's duration and current_time events; a
     * duration of 0 means none has arrived and turns off the percentage math.
     */
    private var duration = 0
    private var currentTime = 0

    /**
     * Keeps onShowProgress to one call per fragment instance, since nothing resets it.
     */
    private var milestoneReported = false

    /**
     * Runs every delayed check on the main thread; removeCallbacksAndMessages(null) drops all of
     * them at once, which is why code clears it before posting a new check.
     */
    private val handler = Handler(Looper.getMainLooper())

    val binding: WebVideoPlayerFragmentBinding
        get() = _binding as WebVideoPlayerFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is MediaInterface) {
            mediaInterface = parentFragment as MediaInterface
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString("url_param")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WebVideoPlayerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        mediaInterface = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        livePlaying = false
        playbackRetries = 0
        webView?.webViewClient = WebViewClient()
        webView?.webChromeClient = WebChromeClient()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        webView?.resumeTimers()
        webView?.onResume()

        if (!pageLoaded) {
            // Each resume before a load completes starts a fresh attempt: the retry count restarts
            // and any pending check is dropped before task 1 is posted.
            webView?.loadUrl(url.toString().toUri().buildUpon().appendQueryParameter("autoplay", "true").build().toString())
            playbackRetries = 0
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(DelayedPageTask(this, 1), DelayConstants.DELAY_RESUME)
        }
    }

    override fun onStop() {
        // Pending checks are cancelled first so no reload fires while the page is paused.
        handler.removeCallbacksAndMessages(null)
        webView?.stopLoading()
        webView?.onPause()
        webView?.pauseTimers()
        livePlaying = false
        mediaInterface?.let { listener ->
            val progress = if (duration == 0) 0 else Math.round(currentTime.toFloat() / duration * 100.toFloat())
            listener.onScrollChanged(progress, currentTime, false)
        }
        super.onStop()
    }

    fun hideExtraButtons() {
        binding.pipBtn.isVisible = false
        binding.castBtn.isVisible = false
    }

    fun updateButtonVisibility() {
        // Requires the host to be MainActivity, or the cast throws; PiP shows only where supported
        // and under a lesson or post detail parent, casting only under a lesson.
        val showPiP = (requireActivity() as MainActivity).isPipSupported() &&
            (parentFragment is LessonDetailFragment || parentFragment is PostDetailFragmentV2)
        binding.pipBtn.isVisible = showPiP
        binding.castBtn.isVisible = parentFragment is LessonDetailFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One listener type serves both buttons, told apart by 0 and 1.
        binding.pipBtn.setOnClickListener(ButtonClickListener(this, 0))
        binding.castBtn.setOnClickListener(ButtonClickListener(this, 1))

        updateButtonVisibility()

        // Created only once per fragment instance; after a view recreation the kept WebView is
        // reused with its page.
        if (webView == null) {
            val activity = requireActivity()
            webView = NonScrollingWebView(activity).apply {
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // A generated id lets the ConstraintSet refer to this view.
                id = View.generateViewId()
                layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }

        webView?.let { web ->
            (web.parent as? ViewGroup)?.removeView(web)

            val set = ConstraintSet()
            // Index 0 puts the WebView beneath any other children of content.
            binding.content.addView(web, 0)
            set.clone(binding.content)

            set.connect(web.id, ConstraintSet.TOP, binding.content.id, ConstraintSet.TOP)
            set.connect(web.id, ConstraintSet.LEFT, binding.content.id, ConstraintSet.LEFT)
            set.connect(web.id, ConstraintSet.RIGHT, binding.content.id, ConstraintSet.RIGHT)
            set.connect(web.id, ConstraintSet.BOTTOM, binding.content.id, ConstraintSet.BOTTOM)

            // A reused WebView whose page already loaded shows no overlay.
            binding.loadingPlayerLayout.visibility = if (pageLoaded) View.GONE else View.VISIBLE

            web.webViewClient = object : WebViewClient() {

                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = true

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return true
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    try {
                        // Shown only while no load has completed; the try covers a callback
                        // arriving after the view is gone.
                        binding.loadingPlayerLayout.visibility = if (pageLoaded) View.GONE else View.VISIBLE
                    } catch (e: Exception) {
                        // ignored: the view may already be gone
                    }
                }

                override fun onPageFinished(view: WebView, url: String) {
                    try {
                        // The work runs DELAY_PAGE_FINISHED after the page reports finished, on
                        // every finished load including reloads; its own try/catch covers a view
                        // destroyed in between.
                        handler.postDelayed({
                            try {
                                binding.loadingPlayerLayout.visibility = View.GONE
                                pageLoaded = true
                                mediaInterface?.onLessonError()
                                // Clearing the handler also drops a pending task 1, since the page
                                // did load; task 0 then checks after DELAY_LIVE whether
                                // playing_live has arrived, and each reload it causes finishes
                                // again and reposts it.
                                if (parentFragment is LiveFragment && !livePlaying) {
                                    handler.removeCallbacksAndMessages(null)
                                    handler.postDelayed(DelayedPageTask(this@WebVideoPlayerFragment, 0), DelayConstants.DELAY_LIVE)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, DelayConstants.DELAY_PAGE_FINISHED)
                    } catch (e: Exception) {
                        // ignored
                    }
                }
            }

            // Built the same way as the URL loaded in onResume, so the chrome client is chosen by
            // the address actually loaded.
            val materialUrl = url.toString().toUri().buildUpon().appendQueryParameter("autoplay", "true").build().toString()
            web.webChromeClient = when {
                materialUrl.contains("video/scaleup") -> VideoFullscreenChromeClient(this)
                else -> DefaultChromeClient(this)
            }
        }

        // Applied on every view creation, also to a reused WebView.
        webView?.isVisible = true
        webView?.isScrollContainer = false
        webView?.setInitialScale(0)
        webView?.isVerticalScrollBarEnabled = false
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.useWideViewPort = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.allowFileAccess = true
        webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView?.settings?.javaScriptEnabled = true
        webView?.setBackgroundColor(Color.WHITE)
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.settings?.domStorageEnabled = true
        // Lets the autoplay=true page start the video without a tap.
        webView?.settings?.mediaPlaybackRequiresUserGesture = false
        webView?.settings?.mixedContentMode = 0
    }

    /**
     * Runs a DelayedPageTask. Task 0, a while after a live page finished: the live is not playing
     * yet, so the page is reloaded (its onPageFinished posts the check again). Task 1, a while after
     * a resume: the page has not finished, so it is reloaded and checked again. Each gives up after
     * MAX_PLAYBACK_RETRIES reloads.
     */
    fun onDelayedTask(task: Int) {
        // Checked first: retries 0, 1 and 2 each allow a reload, so after the third neither task
        // reloads or reposts and the chain stops.
        if (playbackRetries >= MAX_PLAYBACK_RETRIES) return
        when (task) {
            0 -> if (!livePlaying) {
                playbackRetries++
                webView?.reload()
            }
            1 -> if (!pageLoaded) {
                playbackRetries++
                webView?.reload()
                // Only task 1 reposts itself; task 0 is reposted by onPageFinished of the reload.
                handler.postDelayed(DelayedPageTask(this, 1), DelayConstants.DELAY_RESUME)
            }
        }
    }

    /** In picture-in-picture only the video shows: the buttons are hidden. */
    fun onPipEntered() {
        hideExtraButtons()
    }

    /** Back from picture-in-picture: the buttons show again where they apply. */
    fun onPipExited() {
        updateButtonVisibility()
    }

    /** Same as onPipEntered (the post detail screen calls it by this name). */
    fun enterPipMode() = onPipEntered()

    /** Same as onPipExited (the post detail screen calls it by this name). */
    fun exitPipMode() = onPipExited()

    companion object {
        const val DEFAULT_STATE = 0

        /** How many times a page that does not load, or a live that does not play, is reloaded. */
        const val MAX_PLAYBACK_RETRIES = 3

        /**
         * The number a player event carries after its name, e.g. 12.5 in "event: current_time 12.5"
         * (the whole message never parses as a number), or null when there is none.
         */
        private fun numberIn(message: String): Float? =
            Regex("-?\\d+(\\.\\d+)?").findAll(message).lastOrNull()?.value?.toFloatOrNull()

        // Handles one console message from the page; branches are tried in order and only the
        // first match runs, so a message triggers at most one action.
        fun handleConsoleMessage(fragment: WebVideoPlayerFragment, consoleMessage: ConsoleMessage) {
            when {
                // The fullscreen events must match exactly; the other branches only need the text
                // somewhere in the message.
                consoleMessage.message() == "event: enterfullscreen" -> {
                    fragment.mediaInterface?.let {
                        it.onRetry()
                    }
                }
                consoleMessage.message() == "event: exitfullscreen" -> {
                    fragment.mediaInterface?.let {
                        it.onLessonStarted()
                    }
                }
                // Empty branches still claim their messages, so later branches do not act on them.
                consoleMessage.message().contains("done!") -> {
                }
                consoleMessage.message().contains("event: playing_live") -> {
                    fragment.livePlaying = true
                    fragment.mediaInterface?.onPreviousStep()
                }
                // playing_live is tested above because it also contains "event: play"; this empty
                // branch then absorbs the ordinary play events.
                consoleMessage.message().contains("event: playing") || consoleMessage.message().contains("event: play") -> {
                }
                consoleMessage.message().contains("event: pause") -> {
                    fragment.mediaInterface?.onNextStep()
                }
                consoleMessage.message().contains("event: ended") -> {
                    fragment.mediaInterface?.onLessonFinished()
                }
                consoleMessage.message().contains("event: current_time") -> {
                    // A message with no number stores 0.
                    val currentSeconds = numberIn(consoleMessage.message())
                    val storedTime = if (currentSeconds != null) Math.round(currentSeconds) else 0
                    fragment.currentTime = storedTime

                    if (!fragment.milestoneReported && fragment.duration != 0) {
                        // E.g. 48 of 60 seconds gives 80, which reports once; a zero duration
                        // skips the check.
                        val progress = Math.round(storedTime / fragment.duration.toFloat() * 100.toFloat())
                        if (progress >= 80) {
                            fragment.milestoneReported = true
                            fragment.mediaInterface?.onShowProgress()
                        }
                    }
                }
                consoleMessage.message().contains("event: duration") -> {
                    val durationSeconds = numberIn(consoleMessage.message())
                    val storedDuration = if (durationSeconds != null) Math.round(durationSeconds) else 0
                    fragment.duration = storedDuration
                }
            }
        }
    }
}
