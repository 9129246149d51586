/*
 * Sends a WebView's console messages to WebVideoPlayerFragment and shows HTML5 video fullscreen by
 * attaching the page's view to the activity's decor view. onShowCustomView saves the current
 * system UI visibility and requested orientation before going fullscreen. onHideCustomView removes
 * the view, restores both saved values and tells WebView the view is gone. The fields hold this
 * state between the two calls, so onHideCustomView expects an earlier onShowCustomView to have set
 * the callback.
 */
package app.ui.videoplayer

import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment

class VideoFullscreenChromeClient(val fragment: WebVideoPlayerFragment) : WebChromeClient() {

    var customView: View? = null
    var customViewCallback: CustomViewCallback? = null
    var originalOrientation = 0
    var originalSystemUiVisibility = 0

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        WebVideoPlayerFragment.handleConsoleMessage(fragment, consoleMessage)
        // Returning false leaves the message to the default handling as well.
        return false
    }
    @Suppress("DEPRECATION")
    override fun onHideCustomView() {

        (fragment.requireActivity().window.decorView as FrameLayout).removeView(customView)
        customView = null
        fragment.requireActivity().window.decorView.systemUiVisibility = originalSystemUiVisibility
        fragment.requireActivity().requestedOrientation = originalOrientation
        customViewCallback!!.onCustomViewHidden()
        customViewCallback = null
    }
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }
    @Suppress("DEPRECATION")
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second show request while a view is already up leaves fullscreen instead of replacing
        // the view, and the new view and callback go unused.
        if (customView != null) {
            onHideCustomView()
            return
        }

        customView = view
        // These values are captured before the fullscreen flags are applied, so onHideCustomView
        // restores the state from before fullscreen.
        originalSystemUiVisibility = fragment.requireActivity().window.decorView.systemUiVisibility
        originalOrientation = fragment.requireActivity().requestedOrientation
        customViewCallback = callback
        (fragment.requireActivity().window.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(-1, -1))
        // Immersive sticky fullscreen: hide status and navigation bars
        fragment.requireActivity().window.decorView.systemUiVisibility = 3846
    }
}
