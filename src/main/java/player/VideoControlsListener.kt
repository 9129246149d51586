package player

/** The video controls' visibility and full-screen buttons, as the hosting screen hears them. */
interface VideoControlsListener {
    fun onControlsShown()
    fun onControlsHidden()
    fun onEnterFullscreen()
    fun onExitFullscreen()
}
