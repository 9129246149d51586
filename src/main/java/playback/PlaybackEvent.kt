package playback

import androidx.media3.common.PlaybackException

/**
 * What MediaServiceHandler publishes about its player: the screens (AudioPlayerFragment,
 * ExoPlayerVideoFragment) and MediaService collect these. Not sealed: each collector handles only
 * the events it needs.
 */
abstract class PlaybackEvent {
    /** Before the player reports anything. */
    object Initial : PlaybackEvent()

    /** The player is idle: nothing prepared, or stopped. */
    object Idle : PlaybackEvent()

    /** The current item played to its end. */
    object Completed : PlaybackEvent()

    /** The player is ready to play; [wasPlaying] tells whether it was already playing then. */
    data class GreenSignal(val duration: Long, val wasPlaying: Boolean) : PlaybackEvent()

    /** A progress tick while playing, in milliseconds. */
    data class Playing(val duration: Long, val currentPosition: Long) : PlaybackEvent()

    /** The player started or stopped playing. */
    data class IsPlaying(val isPlaying: Boolean) : PlaybackEvent()

    /** The player is buffering, at [bufferedTime] milliseconds. */
    data class Buffering(val bufferedTime: Long) : PlaybackEvent()

    /** Playback failed. */
    data class Error(val error: PlaybackException) : PlaybackEvent()
}
