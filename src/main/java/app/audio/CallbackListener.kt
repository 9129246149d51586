package app.audio

import androidx.media3.common.Player

/**
 * A player listener that runs [action] whenever the player reports [event] (one of Player.EVENT_*,
 * e.g. Player.EVENT_MEDIA_ITEM_TRANSITION).
 */
class CallbackListener(private val action: () -> Unit, private val event: Int) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        if (events.contains(event)) action()
    }
}
