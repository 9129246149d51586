/*
 * Hosts a Media3 session around the player owned by the Koin-provided MediaServiceHandler.
 * onCreate builds the PlaybackSession, registers a listener that keeps the session activity aimed
 * at MainActivity for the current item, and collects the handler's playback events into an
 * EventCollector. updateSeenProgress turns a playback position into a percent and saves it to the
 * local download record. When online, it also reports that percent to the API. onDestroy undoes
 * these steps in reverse order: listener, coroutines, then session.
 */
package com.garreno.app.ui.lesson.lesson_detail.media.service

import C2.SessionCallback
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinComponent
import app.session.SessionManager2
import com.garreno.app.api.Api
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.SeenRequest
import androidx.media3.session.MediaSession
import app.net.isNetworkAvailable
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.common.collect.ImmutableList
import app.audio.CallbackListener
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import n0.EventCollector
import org.koin.android.ext.android.inject
import app.util.media.roundDownToTen
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.session.CacheBitmapLoader
import r3.PlaybackSession
import androidx.media3.session.MediaSessionService

class MediaService : MediaSessionService(), KoinComponent  {
    private var mediaSession: PlaybackSession? = null
    /**
     * True while a seen-progress API call is in flight. While it is set, the whole save block in
     * updateSeenProgress is skipped, including the local download update.
     */
    private var seenUpdating = false
    private val handlerLazy = inject<MediaServiceHandler>()

    private val apiLazy = inject<Api>()

    /**
     * Every inject call below resolves through the global Koin container on first access, so that
     * container must already be started by then.
     */
    override fun getKoin() = GlobalContext.get()


    private val sessionManagerLazy = inject<SessionManager2>()

    fun getHandler(): MediaServiceHandler = handlerLazy.value


    /**
     * Coroutines here resume on the main thread and are all cancelled together in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private var playerListener: CallbackListener? = null

    override fun onCreate() {
        super.onCreate()
        val player = getHandler().player
        val sessionCallback = SessionCallback()
        // Throws IllegalArgumentException if the player cannot advertise a session, so service
        // creation fails before any session exists.
        androidx.media3.common.util.Assertions.checkArgument(player.canAdvertiseSession())
        mediaSession = PlaybackSession(
            this,
            "",
            player,
            ImmutableList.of(),
            sessionCallback,
            Bundle.EMPTY,
            CacheBitmapLoader(DataSourceBitmapLoader(this)),
            true,
            true
        )
        // The collect at the end suspends, so this coroutine and its listener stay active until
        // the scope is cancelled.
        scope.launch {

            val handler = getHandler()

            // Keeps the session activity pointed at the screen of the current media item
            handler.player.addListener(
                CallbackListener(
                    {
                        val currentMediaItem = getHandler().player.currentMediaItem
                        val activityIntent = Intent(this@MediaService, MainActivity::class.java)
                        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                        val screen = if (currentMediaItem != null) {
                            // Missing extras or type 0 give "lesson", 1 gives "post", and any
                            // other type gives an empty string. With no current item, the screen
                            // extra is null.
                            val screenT = currentMediaItem.mediaMetadata.extras?.getInt("current_media_type") ?: 0
                            when (screenT) {
                                0 -> "lesson"
                                1 -> "post"
                                else -> ""
                            }
                        } else {
                            null
                        }
                        activityIntent.putExtra("screen", screen)
                        activityIntent.putExtra("id", currentMediaItem?.mediaId)
                        // FLAG_IMMUTABLE only exists from API 23, so older devices get
                        // FLAG_UPDATE_CURRENT alone.
                        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent
                        // and replaces its extras on every callback.
                        val activity: PendingIntent? = PendingIntent.getActivity(
                            this@MediaService,
                            0,
                            activityIntent,
                            flags
                        )
                        if (activity != null) {
                            mediaSession?.impl?.setSessionActivity(activity)
                        }
                    },
                    1
                ).also { playerListener = it }
            )

            handler.playbackEvents.collect(EventCollector(this@MediaService, 2))
        }
    }

    /** Every controller (the player screens, the notification) connects to the one session. */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession?.impl

    override fun onDestroy() {
        // The listener is removed first so that no callback tries to set an activity on a session
        // that is being released.
        playerListener?.let { getHandler().player.removeListener(it) }
        playerListener = null
        scope.cancel()
        mediaSession?.apply {
            // The session is removed from SESSION_MAP under LOCK and then released. Any exception
            // is swallowed so that super.onDestroy still runs.
            try {
                synchronized(PlaybackSession.LOCK) {
                    PlaybackSession.SESSION_MAP.remove(impl.id)
                }
                impl.release()
            } catch (_: Exception) {
            }
        }
        mediaSession = null
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // When the app is swiped away, the service stops only if playback is not set to play or
        // the playlist is empty. Otherwise it keeps running to continue playback.
        val player = mediaSession?.player()
        if (player != null && (!player.playWhenReady || player.mediaItemCount == 0)) {
            stopSelf()
        }
    }

    /**
     * value is a position in milliseconds. For example, 95000 against a duration of 300000 gives
     * 31.67, rounded to 32 percent, and 95 seconds. Only lessons (type 0 or missing) are tracked.
     * A duration of zero or below, which is unknown, skips everything and avoids dividing by zero.
     */
    fun updateSeenProgress(value: Long) {
        val item = getHandler().player.currentMediaItem
        item?.apply {
            val mediaType = mediaMetadata.extras?.getInt("current_media_type") ?: 0
            val isLesson = mediaType == 0
            if (isLesson) {
                val duration = mediaSession?.player()?.duration ?: 0L
                if (duration > 0L) {
                    val percent: Int =
                        (((value.toFloat() / duration.toFloat()) * 100).roundToInt())
                    // Bundle.getInt yields 0 for a missing key, so this is null only when the item
                    // has no extras at all. In that case nothing is saved.
                    val beforePercentRounded = mediaMetadata.extras?.getInt("current_media_percent_seen")?.roundDownToTen()
                    if (beforePercentRounded != null) {
                        val percentRounded: Int = percent.roundDownToTen()
                        val seconds: Int = (value / 1000L).toInt()
                        val percentNotChanged: Boolean = percentRounded == beforePercentRounded

                        // Work happens only when the rounded percent moves into a different bucket
                        // from the one stored in the item's extras.
                        if (!percentNotChanged && !seenUpdating) {

                            getHandler().player.currentMediaItem?.apply {
                                scope.launch {
                                    val id = mediaId.toInt()
                                    // The local record is updated whether or not the network is
                                    // up. Seen becomes true at 80 or above, the stored percent
                                    // only ever increases, and the last time is always
                                    // overwritten.
                                    val download = DownloadManager2.getDownloadByLessonID(id, this@MediaService)
                                    download?.apply {
                                        val seen = percentRounded >= 80
                                        setLesson_seen(seen)
                                        val previousPercentSeen = getLesson_percent_seen()?.toInt() ?: 0
                                        if (percentRounded > previousPercentSeen) {
                                            setLesson_percent_seen(percentRounded)
                                        }
                                        setLesson_last_time_seconds(seconds)
                                        DownloadManager2.updateDownload(this@MediaService, this)
                                    }
                                }
                                // If the call fails, the extras keep the old bucket, so the next
                                // position update retries. The flag is cleared on both success and
                                // failure.
                                if (this@MediaService.isNetworkAvailable()) {
                                    seenUpdating = true
                                    scope.launch {
                                        try {
                                            apiLazy.value.seenLessonSuspend(mediaId, SeenRequest(mediaId.toInt(), seconds, percentRounded.toFloat()))
                                            mediaMetadata.extras?.putInt(
                                                "current_media_percent_seen",
                                                percentRounded
                                            )
                                            // Puts the item back at index 0 with its extras
                                            // holding the new percent, so later calls compare
                                            // against the bucket that was just reported.
                                            getHandler().player.replaceMediaItem(
                                                0,
                                                this@apply
                                            )
                                        } catch (e: Throwable) {

                                        }
                                        seenUpdating = false
                                    }
                                }
                            }


                        }
                    }
                }
            }
        }
    }
}
