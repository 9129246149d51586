package k5

import app.player.MediaSessionCallback
import app.player.PlayerBinder

/**
 * The audio service (SongPlayerService) as its player and session callback see it: playback
 * state and durations, the binder handed to clients, and the progress reports it sends.
 */
interface BinderProvider {
    /** A PlaybackStateCompat state. */
    var playbackState: Int

    val mediaCallback: PlayerBinder

    /** Milliseconds, -1 while unknown. */
    var playbackDuration: Long

    /** Milliseconds, -1 until the first tick with a known duration. */
    var totalDuration: Long

    val playbackSpeed: Float

    var sessionCallback: MediaSessionCallback?

    fun getVersionName(): String

    /** The track played to its end: reported as 100 percent. */
    fun sendCompletionUpdate()

    /** A playback tick, in milliseconds. */
    fun onPlaybackProgress(duration: Long, currentPos: Long)

    fun sendStepProgress(duration: Int, percentage: Int)
}
