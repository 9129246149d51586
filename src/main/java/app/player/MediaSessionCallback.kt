package app.player

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.android.player.service.SongPlayerService

/**
 * The audio service's media session buttons (headset, lock screen, notification): play, pause and
 * seek act on the service's player, stop releases the playback.
 */
class MediaSessionCallback(private val service: SongPlayerService) : MediaSessionCompat.Callback() {

    override fun onPlay() {
        val player = service.player ?: return
        player.playWhenReady = true
        service.playbackState = PlaybackStateCompat.STATE_PLAYING
        service.updatePlaybackState()
    }

    override fun onPause() {
        val player = service.player ?: return
        player.playWhenReady = false
        service.playbackState = PlaybackStateCompat.STATE_PAUSED
        service.updatePlaybackState()
    }

    override fun onSeekTo(pos: Long) {
        service.player?.seekTo(pos)
        service.updatePlaybackState()
    }

    override fun onStop() {
        service.releasePlayback()
    }
}
