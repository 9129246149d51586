/*
 * Runs audio playback as an Android service that owns a playback controller, a media session and a
 * media receiver. All three are created in onCreate and torn down in releasePlayback or onDestroy.
 * The player reports its position through onPlaybackProgress, which does several things: it feeds
 * the progress tracker, stores the position for the session's playback state, fills in the
 * duration metadata once, and saves lesson progress every few seconds. Completion and step updates
 * are POSTed as JSON to the current song's seen URL on the IO dispatcher. Start intents carry
 * media buttons and stop requests, while binding returns the PlayerBinder and can pause the
 * player.
 */
package com.android.player.service

import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import app.player.MediaSessionCallback
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.ASong
import app.audio.AudioFocusController
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import k.IntentHelper
import k.ServiceHelper
import k5.BinderProvider
import k5.PlaybackController
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l5.MediaReceiver
import app.player.PlayerBinder
import app.player.PlayerControls
import org.json.JSONObject

class SongPlayerService : Service(), BinderProvider {

    companion object {
        const val defaultValue = 0
    }
    /**
     * Guards startForegroundPlayback and stopForegroundState so that each acts only once per
     * transition.
     */
    private var isForeground: Boolean = false
    private var playerController: PlaybackController? = null
    private var mediaReceiver: MediaReceiver? = null

    override var playbackState = PlaybackStateCompat.STATE_NONE
    var progressTracker: PlayerControls? = null
    private var commandName: String? = null
    var mediaSession: MediaSessionCompat? = null

    /**
     * The last valid position from onPlaybackProgress, published by updatePlaybackState.
     */
    private var currentPosition = 0L
    /**
     * Throttle state for local progress saves; reset to 0 whenever the current song id changes.
     */
    private var lastReportedPosition = 0L
    private var lastReportedSongId: Any? = null
    override val mediaCallback: PlayerBinder = PlayerBinder(this)

    /**
     * Both start at -1 until the first positive, known duration arrives in onPlaybackProgress.
     */
    override var playbackDuration: Long = -1
    override var totalDuration: Long = -1
    private val serviceJob = SupervisorJob()
    /**
     * Runs on the main thread; network work inside it switches to Dispatchers.IO.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    override val playbackSpeed: Float = 1.0f

    override var sessionCallback: MediaSessionCallback? = MediaSessionCallback(this)

    /** The player of the current track, null while nothing plays (the session callback's buttons act on it). */
    val player: ExoPlayer? get() = playerController?.focusController?.player

    /**
     * Returns null when there is no controller, no selection, or the queue index is past the end
     * of the active list.
     */
    fun getCurrentSong(): ASong? {
        return playerController?.queueState?.let { state ->
            val selection = state.selection ?: return null
            if (state.index < selection.getActiveList().size) {
                selection.getActiveList()[state.index]
            } else null
        }
    }


    /**
     * Uses the flags-object overload on API 33 and newer. Returns an empty string if the package
     * is not found or has no version name.
     */
    override fun getVersionName(): String {
        return try {
            val packageManager = packageManager
            (if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                packageManager.getPackageInfo(packageName, 0)
            }).versionName ?: ""
        } catch (e1: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Reports 100 percent with the whole duration in seconds. For example, 180000 ms is sent as
     * 180, and an unset -1 is sent as 0 by integer division.
     */
    override fun sendCompletionUpdate() {
        coroutineScope.launch {
            val duration = playbackDuration / 1000
            withContext(Dispatchers.IO) {
                sendProgressUpdate(100,duration.toInt())
            }
        }
    }

    override fun onPlaybackProgress(duration: Long, currentPos: Long) {
        val currentSongId = getCurrentSong()?.songId
        // A new song restarts the 5-second throttle from position 0.
        if (currentSongId != lastReportedSongId) {
            lastReportedSongId = currentSongId
            lastReportedPosition = 0L
        }
        // Saves only when the position has moved more than 5000 ms past the last save. From 10000,
        // a position of 15001 saves but 15000 does not. After seeking backwards, nothing is saved
        // until the position passes the old mark plus 5000.
        if (duration > 0 && currentPos - lastReportedPosition > 5000) {
            getCurrentSong()?.let {
                val songId = it.songId
                coroutineScope.launch {
                    // Percent of the track played, rounded: 90000 ms of a 180000 ms track gives
                    // 50. Only reached with a known positive duration.
                    val percent = ((currentPos.toFloat() / duration) * 100).roundToInt()
                    // Truncates toward zero, so 90500 ms gives 90 seconds.
                    val timeSeconds = (currentPos / 1000).toInt()
                    // Runs in the main-thread scope without switching dispatcher.
                    DownloadManager2.updateLessonProgress(
                        this@SongPlayerService,
                        songId,
                        percent,
                        timeSeconds
                    )
                }
            }
            lastReportedPosition = currentPos
        }

        progressTracker?.let {
            it.updateProgress(duration,currentPos)
        }

        // -9223372036854775807 marks an unknown duration
        if (duration != -9223372036854775807L && duration > 0) {
            this@SongPlayerService.currentPosition = currentPos
            // The -1 sentinel means this block runs only on the first valid duration.
            // totalDuration is not reset anywhere shown.
            if (totalDuration == -1L) {
                totalDuration = duration
                updateMetadata()
                playbackDuration = duration
                updateMetadata()
            }
        }
    }

    /**
     * Metadata is read from getCurrentSong, so fields are null when nothing is selected. The
     * duration is -1 until it is known.
     */
    private fun updateMetadata() {
        mediaSession?.let { session ->
            val builder = MediaMetadataCompat.Builder()
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, getCurrentSong()?.title)
            builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getCurrentSong()?.artist)
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, getCurrentSong()?.songId?.toString())
            builder.putBitmap(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                BitmapFactory.decodeResource(resources, 2131230875) // album art drawable
            )
            builder.putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                totalDuration
            )
            session.setMetadata(builder.build())
        }
        // Once releasePlayback or onDestroy has cancelled the scope, this launch no longer runs.
        coroutineScope.launch {
            mediaReceiver?.update()
        }
    }

    /**
     * Forwards the caller's percentage and seconds unchanged to the same POST as
     * sendCompletionUpdate.
     */
    override fun sendStepProgress(duration: Int, percentage: Int) {
        coroutineScope.launch {
                withContext(Dispatchers.IO) {
                    sendProgressUpdate(percentage,duration)
                }
            }
        }

    /**
     * Sends {"percent": progress as float, "time_seconds": seconds} with the current song's auth
     * header. For example, 50 becomes 50.0.
     */
    private suspend fun sendProgressUpdate(progress: Int, timeSeconds: Int) {

        var conn: HttpsURLConnection? = null
        var writer: OutputStreamWriter? = null
        // Any failure, including a null seen URL or an error response, is caught below and ends
        // the call silently.
        try {
            println(getCurrentSong()?.seen_URL)
            val obj = URL(getCurrentSong()?.seen_URL)
            conn = obj.openConnection() as HttpsURLConnection
            conn.doInput = true
            conn.doOutput = true
            conn.requestMethod = "POST"
            conn.setRequestProperty("Authorization", getCurrentSong()?.auth)
            conn.setRequestProperty("Content-Type", "application/json")
            conn.setRequestProperty("Accept", "application/json")

            conn.setRequestProperty("os", "Android")
            conn.setRequestProperty("app-version", getVersionName())
            conn.setRequestProperty("os-version", Build.VERSION.RELEASE.toString())
            conn.setRequestProperty("device-model", "unknown")
            conn.setRequestProperty("Accept-Language", "pt-BR")
            conn.setRequestProperty("Referer", "com.garreno.core")
            val jsonObject = JSONObject()
            jsonObject.put("percent", progress.toFloat())
            jsonObject.put("time_seconds", timeSeconds)
            val strBody = jsonObject.toString()
            println("Request: $strBody")
            writer = OutputStreamWriter(conn.outputStream)
            writer.write(strBody)
            writer.flush()
            println("URL : ${conn.url}")
            println("Response Code : ${conn.responseCode}")
            // Reading the whole body completes the exchange; the text is only printed.
            val reader = BufferedReader(InputStreamReader(conn.inputStream))

            reader.use {
                val response = StringBuffer()
                var inputLine = it.readLine()
                while (inputLine != null) {
                    response.append(inputLine)
                    inputLine = it.readLine()
                }
                println("Response : $response")
            }
        } catch (ex: Throwable) {
        } finally {
            // Always closes the writer and disconnects, even after a failure; close errors are
            // ignored.
            try {
                writer?.close()
            } catch (ex: Throwable) {
            }
            conn?.disconnect()
        }
    }

    /**
     * When called from onCreate, mediaReceiver is still null, so only the service start runs and
     * the receiver is registered later in onCreate.
     */
    fun startForegroundPlayback() {
        if (!isForeground) {
            mediaReceiver?.let {
                if (!it.registered)
                    it.register()
                if (!it.active) {
                    it.active = true
                    it.start()
                }
            }
            // Starts this same service through the foreground-start path.
            ContextCompat.startForegroundService(
                applicationContext,
                Intent(this, SongPlayerService::class.java)
            )
            isForeground = true
        }
    }

    /**
     * Tears down in order: focus, receiver, tracker, coroutines, session, then foreground state,
     * and finally the service itself.
     */
    fun releasePlayback() {
        playerController?.let {
            it.focusController.abandonFocus()
        }
        playerController = null
        mediaReceiver?.let {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is ignored here.
                unregisterReceiver(it)
            } catch (ex: IllegalArgumentException) {

            }
            it.registered = false
            it.owner = null
        }
        mediaReceiver = null
        progressTracker?.release()
        progressTracker = null
        serviceJob.cancel()
        coroutineScope.cancel()
        mediaSession?.let {
            it.isActive = false
            // Detaching the callback stops further button events from reaching sessionCallback.
            it.setCallback(null, null)
            it.release()
        }
        sessionCallback = null
        mediaSession = null
        this.stopForegroundState(true)
        stopSelf()
    }

    /**
     * removeNotification is used only on the pre-N branch.
     */
    fun stopForegroundState(@Suppress("SameParameterValue") removeNotification: Boolean) {
        if (isForeground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ServiceHelper.stopForeground(this)
            } else {
                stopForeground(removeNotification)
            }
            mediaReceiver?.active = false
            isForeground = false
        }
    }

    /**
     * Reports the stored position stamped with elapsedRealtime at speed 1.0, so controllers can
     * extrapolate progress. Only the play, pause, toggle and seek actions are advertised.
     */
    fun updatePlaybackState() {
        mediaSession?.let { session ->
            val stateBuilder = PlaybackStateCompat.Builder()
                .setState(
                    playbackState,
                    currentPosition,
                    playbackSpeed,
                    SystemClock.elapsedRealtime()
                )
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE or
                            PlaybackStateCompat.ACTION_SEEK_TO
                ).build()
            session.setPlaybackState(stateBuilder)
        }
        coroutineScope.launch {
            mediaReceiver?.update()
        }
    }

    /**
     * A pause command arrives as action app.ACTION_CMD with a CMD_NAME extra. Any other bind just
     * returns mediaCallback.
     */
    override fun onBind(intent: Intent): IBinder {
        commandName = intent.getStringExtra("CMD_NAME")
        val action = intent.action
        if ("app.ACTION_CMD" == action) {
            if ("CMD_PAUSE" == commandName) {
                playerController?.let { controller ->
                    controller.focusController.let { focusController ->
                        focusController.player?.playWhenReady = false
                    }
                    controller.focusController.releasePlayer(false)
                    // The flag check avoids the IllegalArgumentException from unregistering twice,
                    // and clearing it keeps later checks accurate.
                    if (controller.focusController.noisyReceiverRegistered) {
                        controller.focusController.appContext.applicationContext.unregisterReceiver(controller.focusController.noisyBroadcastReceiver)
                        controller.focusController.noisyReceiverRegistered = false
                    }
                }
            }
        }
        return mediaCallback
    }

    override fun onCreate() {
        super.onCreate()

        // Runs before the player and session exist, so the foreground request comes first.
        startForegroundPlayback()

        val focus = AudioFocusController(this)
        playerController = PlaybackController(focus, this)
        mediaSession = MediaSessionCompat(this, "SongPlayerService", null, null, null).apply {
            setCallback(sessionCallback, null)
            isActive = true
        }

        // Publishes the initial metadata and the STATE_NONE state before any track plays.
        updateMetadata()
        updatePlaybackState()
        // Registered here because startForegroundPlayback ran while this was still null.
        mediaReceiver = MediaReceiver(this).also {
            it.register()
        }
    }

    public override fun onDestroy() {
        mediaReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (ex: IllegalArgumentException) {

            }
            it.registered = false
            it.owner = null
        }
        mediaReceiver = null
        // Like releasePlayback, this path cancels coroutineScope and abandons audio focus.
        mediaSession?.isActive = false
        mediaSession?.release()
        progressTracker = null
        serviceJob.cancel()
        coroutineScope.cancel()
        // Releases the player before abandoning focus, unlike releasePlayback, which only abandons
        // focus.
        playerController?.let {
            it.focusController.releasePlayer(false)
            it.focusController.abandonFocus()
        }
        playerController = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Forwards hardware media buttons to the session, which routes them to sessionCallback.
        mediaSession?.let { session ->
            if (intent != null && Intent.ACTION_MEDIA_BUTTON == intent.action && intent.hasExtra(
                    Intent.EXTRA_KEY_EVENT
                )
            ) {
                val keyEvent: KeyEvent? =
                    intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT) as KeyEvent?
                session.controller.dispatchMediaButtonEvent(keyEvent)
            }
        }

        if (intent != null && "action_stop_listen" == intent.action) {
            releasePlayback()
        }

        if (intent != null && "action_stop_if_deleted" == intent.action) {
            // On TIRAMISU and newer, reads the song through the class-typed helper; older versions
            // use the deprecated untyped call. The extra key is the class name.
            val songToRemove = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentHelper.getParcelableExtra(
                    intent,
                    ASong::class.java.name
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(ASong::class.java.name) as? ASong
            }) as ASong?
            if (getCurrentSong()?.songId == songToRemove?.songId || getCurrentSong() == null) {
                // Stops when the removed song is the one playing, or when nothing is playing at
                // all.
                releasePlayback()
            }
        }

        // The system will not recreate the service with a null intent after killing it.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
    }



}
