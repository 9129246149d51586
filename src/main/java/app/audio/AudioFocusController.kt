package app.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media3.exoplayer.ExoPlayer

/**
 * The audio service's player and its audio focus: the player pauses when another app takes the
 * focus or the headphones are unplugged ([noisyBroadcastReceiver], registered while playing).
 */
class AudioFocusController(context: Context) {
    val appContext: Context = context.applicationContext

    /** Null until something is played, and again after [releasePlayer]. */
    var player: ExoPlayer? = null

    var noisyReceiverRegistered: Boolean = false

    /** Headphones unplugged ("becoming noisy"): playback pauses instead of going to the speaker. */
    val noisyBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                player?.playWhenReady = false
            }
        }
    }

    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
                .build()
        )
        .setOnAudioFocusChangeListener { change ->
            // A lost focus pauses; getting it back does not restart playback by itself.
            if (change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                player?.playWhenReady = false
            }
        }
        .build()

    /** True when the focus was granted. */
    fun requestFocus(): Boolean =
        AudioManagerCompat.requestAudioFocus(audioManager, focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    fun abandonFocus() {
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)
    }

    /** Stops and frees the player; the focus is given back too when [abandon] is true. */
    fun releasePlayer(abandon: Boolean) {
        player?.let {
            it.stop()
            it.release()
        }
        player = null
        if (abandon) abandonFocus()
    }
}
