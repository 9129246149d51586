package app.ui.videoplayer

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment

/**
 * The web video player's chrome client for pages without their own fullscreen handling (missing
 * from the first commit): it only routes the page's console messages, the player's events, to the
 * fragment, as VideoFullscreenChromeClient does.
 */
class DefaultChromeClient(val fragment: WebVideoPlayerFragment) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        WebVideoPlayerFragment.handleConsoleMessage(fragment, consoleMessage)
        // Returning false leaves the default console logging in place as well.
        return false
    }
}
