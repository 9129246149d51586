package r3

import android.content.Context
import android.os.Bundle
import androidx.media3.common.Player
import androidx.media3.common.util.BitmapLoader
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList

/**
 * A media session as the playback service creates and releases it: [impl] is the media3
 * MediaSession built from these settings, registered in [SESSION_MAP] under its id until the
 * owner removes it (under [LOCK]) and releases [impl].
 */
class PlaybackSession(
    context: Context,
    id: String,
    player: Player,
    customLayout: ImmutableList<CommandButton>,
    callback: MediaSession.Callback,
    tokenExtras: Bundle,
    bitmapLoader: BitmapLoader,
    showPlayButtonIfSuppressed: Boolean,
    isPeriodicPositionUpdateEnabled: Boolean
) {
    val impl: MediaSession = MediaSession.Builder(context, player)
        .setId(id)
        .setCustomLayout(customLayout)
        .setCallback(callback)
        .setExtras(tokenExtras)
        .setBitmapLoader(bitmapLoader)
        .setShowPlayButtonIfPlaybackIsSuppressed(showPlayButtonIfSuppressed)
        .setPeriodicPositionUpdateEnabled(isPeriodicPositionUpdateEnabled)
        .build()

    init {
        synchronized(LOCK) { SESSION_MAP[impl.id] = this }
    }

    fun player(): Player = impl.player

    companion object {
        @JvmField val LOCK = Any()
        @JvmField val SESSION_MAP = HashMap<String, PlaybackSession>()
    }
}
