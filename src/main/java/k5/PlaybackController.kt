package k5

import app.audio.AudioFocusController

/**
 * The audio service's player side: the player with its audio focus ([focusController]) and the
 * queue it plays ([queueState], null while nothing was queued); it reports to [provider].
 */
class PlaybackController(
    val focusController: AudioFocusController,
    val provider: BinderProvider
) {
    var queueState: QueueState? = null
}
