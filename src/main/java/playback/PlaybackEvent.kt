package playback

import androidx.media3.common.PlaybackException

/** What MediaServiceHandler publishes about its player, newest first in playbackEvents. */
sealed class PlaybackEvent {
    /** Nothing has happened yet. */
    object Initial : PlaybackEvent()

    /** The player is idle (stopped, or not prepared). */
    object Idle : PlaybackEvent()

    /** The player reached the end of the media. */
    object Ended : PlaybackEvent()

    /** The player started or stopped playing. */
    data class PlayingChanged(val isPlaying: Boolean) : PlaybackEvent()

    /** The position, in milliseconds, while playing. */
    data class Progress(val position: Long) : PlaybackEvent()

    /** The player is buffering at this position, in milliseconds. */
    data class Buffering(val position: Long) : PlaybackEvent()

    /** The player is ready; duration in milliseconds (C.TIME_UNSET while unknown). */
    data class Ready(val duration: Long) : PlaybackEvent()

    /** Playback failed. */
    data class Error(val error: PlaybackException) : PlaybackEvent()
}
