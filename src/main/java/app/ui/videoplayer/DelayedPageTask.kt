package app.ui.videoplayer

import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment

/**
 * A check the web video player posts on its handler (missing from the first commit): task 0 checks,
 * a while after a live page finished loading, that the live is playing; task 1 checks, a while after
 * a resume, that the page finished loading. WebVideoPlayerFragment.onDelayedTask does the work.
 */
class DelayedPageTask(val fragment: WebVideoPlayerFragment, val task: Int) : Runnable {
    override fun run() {
        fragment.onDelayedTask(task)
    }
}
