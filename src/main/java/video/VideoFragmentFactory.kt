package video

import android.net.Uri
import android.os.Bundle
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.persistence.model.Post

/** Builds the video player fragments of the post detail. */
object VideoFragmentFactory {
    /** The ExoPlayer fragment playing [uri], for [post]; it reads both from its arguments. */
    @JvmStatic
    fun createExoPlayerFragment(uri: Uri, post: Post? = null): ExoPlayerVideoFragment =
        ExoPlayerVideoFragment().apply {
            arguments = Bundle().apply {
                putParcelable(Uri::class.java.name, uri)
                post?.let { putParcelable(Post::class.java.name, it) }
            }
        }
}

/** The activity entered picture-in-picture. */
fun ExoPlayerVideoFragment.enterPipMode() {
    // The player hears the change itself (onPictureInPictureModeChanged) and hides its controls.
}

/** The activity entered picture-in-picture: the page player hides its extra buttons. */
fun WebVideoPlayerFragment.enterPipMode() = hideExtraButtons()

/** Picture-in-picture ended: the page player shows its buttons again. */
fun WebVideoPlayerFragment.exitPipMode() = updateButtonVisibility()
