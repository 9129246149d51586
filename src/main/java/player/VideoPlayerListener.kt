package player

/** What a screen hosting a video player hears from it (the post detail's video). */
interface VideoPlayerListener {
    fun onVideoStarted()
    fun onVideoPaused()
    fun onVideoResumed()
    fun onVideoBuffering()
    fun onVideoEnded()
    fun onPlayerStateChanged(playbackState: Int, screenSize: Int, playWhenReady: Boolean)
    fun onPlayerError()
    fun onPictureInPictureRequested()
    /** The player's help button: reload or report buffering. */
    fun onVideoHelp()
    /** The player's quality button, with the video tracks to choose from. */
    fun onVideoQualities(list: ArrayList<*>)
}
