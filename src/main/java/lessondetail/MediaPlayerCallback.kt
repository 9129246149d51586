package lessondetail

import androidx.media3.common.Format

/** What the lesson detail hears from its video player, besides LessonDetailListener's lesson events. */
interface MediaPlayerCallback {
    /** Playback reached [videoProgress] percent at [timePosition] seconds; [userInteraction] if the user moved it. */
    fun onProgressUpdate(videoProgress: Int, timePosition: Int, userInteraction: Boolean)

    /** The quality button was tapped; [list] holds the playable video formats. */
    fun onVideoQualityClick(list: ArrayList<Format>)

    /** The help button of the player was tapped. */
    fun onShowVideoHelp()

    /** The player failed to play the video. */
    fun onVideoError()

    fun onEnterFullscreen()

    /** The fullscreen button was tapped while the video is in fullscreen. */
    fun onExitFullscreen()

    fun onHideControls()

    fun onShowControls()
}
