/*
 * Shows a URL passed in by navigation arguments in a WebView and starts file downloads through the
 * system DownloadManager. onViewCreated configures the WebView, loads the page with a referer
 * header, hands downloads to WebviewDownloadListener with this fragment, and routes both toolbar
 * and system back through navigateBack. Downloads go through startDownload, either directly or via
 * permissionLauncher, which reads pendingUrl once a permission request returns. The binding is
 * usable only after onCreateView has set it.
 */
package com.garreno.app.utils.webview

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.URLUtil
import android.webkit.WebViewClient
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentWebviewBinding
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import java.io.File
import app.webview.WebviewDownloadListener
import webview.WebviewFragmentArgs

class WebviewFragment : BaseFragment() {
    private val navArgs by navArgs<WebviewFragmentArgs>()
    private val isHtmlLesson by lazy { navArgs.isHtmlLesson }
    private val url by lazy { navArgs.url }

    var pendingUrl: String? = null

    /**
     * Chosen once per fragment instance by API level: 33 and up asks only for notification
     * permission, and 30 to 32 asks for nothing. 29 or lower asks for storage read and write,
     * since the check is strictly greater than Q.
     */
    val downloadPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.POST_NOTIFICATIONS,
        )
    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        arrayOf<String>()
    } else {
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches STARTED. The callback runs whatever the grant result is and does nothing if
     * pendingUrl is null.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) {
        startDownload(pendingUrl ?: return@registerForActivityResult)
    }

    /**
     * Casts the base class's _binding, so reading this before onCreateView assigns it fails.
     */
    val binding: FragmentWebviewBinding
        get() = _binding as FragmentWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setForwardTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            toolbar = binding.header.toolbar,
            title = getString(R.string.custom_screen_title),
            listener = ::navigateBack,
        )

        // A blank URL leaves the screen at once without touching the WebView.
        if (url.isBlank()) {
            getNavController().navigateUp()
        } else {
            // Sent only with this first load; later navigations inside the page do not carry this
            // header.
            val headersMap = hashMapOf("referer" to "https://referer.example/")

            binding.webView.settings.apply {
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                javaScriptEnabled = true
            }

            binding.webView.setBackgroundColor(android.graphics.Color.WHITE)

            binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT

            binding.webView.settings.domStorageEnabled = true

            binding.webView.settings.mediaPlaybackRequiresUserGesture = false

            // Lets an HTTPS page load some HTTP subresources instead of blocking all of them.
            binding.webView.settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // The page title replaces the toolbar title; the isAdded check skips this when
                    // the fragment was detached before loading ended.
                    view.title?.let { title ->
                        if (isAdded) {
                            (requireActivity() as AppCompatActivity).supportActionBar?.title = title
                        }
                    }
                }
            }

            binding.webView.setDownloadListener(
                WebviewDownloadListener(this),
            )

            binding.webView.loadUrl(url, headersMap)
        }

        // Bound to viewLifecycleOwner so the callback is removed with the view and is not added
        // twice when the view is recreated.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    private fun navigateBack() {
        // Back steps through WebView history first. Only when history is empty does it leave,
        // either one step up for an HTML lesson or all the way off the web view's own destination.
        if (binding.webView.canGoBack() == true) {
            binding.webView.goBack()
        } else {
            if (isHtmlLesson) {
                getNavController().navigateUp()
            } else {
                getNavController().popBackStack(R.id.webviewFragment, inclusive = true)
            }
        }
    }

    fun startDownload(url: String) {
        // Accepts both http and https; anything else, such as a data: or blob: URL, only shows the
        // unable-to-download message.
        if (url.startsWith("http")) {
            val filename = Uri.parse(url).lastPathSegment ?: URLUtil.guessFileName(url, null, null)

            File(Environment.DIRECTORY_DOWNLOADS).mkdirs()

            val request = DownloadManager.Request(Uri.parse(url))
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            (context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(
                request,
            )
            // Shown as soon as the request is enqueued; the system notification set above reports
            // the transfer itself.
            Snackbar.make(
                binding.webView,
                getString(R.string.download_complete),
                Snackbar.LENGTH_LONG,
            ).apply {
                view.setBackgroundColor(ContextCompat.getColor(binding.webView.context, R.color.green))
                setTextColor(ContextCompat.getColor(binding.webView.context, R.color.snackbar_text))
            }.show()
        } else {
            Snackbar.make(binding.webView, getString(R.string.download_unable), Snackbar.LENGTH_SHORT)
                .apply {
                    view.setBackgroundColor(ContextCompat.getColor(binding.webView.context, R.color.red))
                    setActionTextColor(ContextCompat.getColor(binding.webView.context, R.color.white))
                    setTextColor(ContextCompat.getColor(binding.webView.context, R.color.white))
                    // Clears the action button background so only the red snackbar background
                    // shows behind it.
                    view.findViewById<Button>(MaterialR.id.snackbar_action)?.background = null
                }.show()
        }
    }

    companion object {
        const val NO_FLAG: Int = 0
    }
}
