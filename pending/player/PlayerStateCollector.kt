/*
 * Updates the video player's controls from values emitted by a flow, and the mode picks how each
 * value is read. In mode 0 the values are player states: they set play/pause visibility and icon,
 * the speed label and the views shown when playback is ready. In mode 0 they also trigger a
 * one-time seek to a saved position, report the end of a lesson, and log playback errors. In any
 * other mode each value is a Boolean that shows or hides the toggle label.
 */
package player

import android.os.Build
import android.view.View
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import playerstate.Ended
import playerstate.Idle
import playerstate.Paused
import playerstate.PlaybackError
import playerstate.PlayerState
import playerstate.PlayingChanged
import playerstate.Ready
import playerstate.SpeedChanged
import r8.FlowCollector

class PlayerStateCollector(val player: ExoPlayerVideoFragment, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A null state is neither Idle nor Ended, so the play/pause button stays visible.
                val mu = value as PlayerState?
                player.controlsBinding?.playPauseButton?.visibility =
                    if (mu !is Idle && mu !is Ended) View.VISIBLE else View.GONE

                //Update playback speed
                if (mu is SpeedChanged) {
                    // The value read here is stored as the fragment's speed and shown with an x
                    // suffix, so 1.5 appears as "1.5x".
                    player.player?.h()?.a
                        ?.let {
                            player.playbackSpeed = it
                            player.controlsBinding?.speedText?.text = "${it}x"
                        }
                } else
                // Ready: show the player view and its controls
                    if (mu is Ready)
                    {
                        player.playerBinding?.firstView?.visibility = View.GONE
                        player.playerBinding?.secondView?.visibility = View.VISIBLE
                        // isInPictureInPictureMode exists only from API 24, so the version check
                        // short-circuits before that call on older devices.
                        if (Build.VERSION.SDK_INT < 24 ||
                            !player.requireActivity().isInPictureInPictureMode
                        ) {
                            player.playerBinding?.secondView?.let { it.i(it.h()) }
                        }
                        player.controlsBinding?.run {
                            controlButton.visibility = View.VISIBLE
                            speedText.visibility = View.VISIBLE
                            secondaryControlButton.visibility = View.VISIBLE
                            // The feature button depends on the host activity, which is cast to
                            // MainActivity here.
                            featureButton.visibility = if ((player.requireActivity() as  MainActivity).isFeatureEnabled() ) View.VISIBLE else View.GONE
                            lessonButton.visibility = if (player.parentFragment is LessonDetailFragment && player.user != null) View.VISIBLE else View.GONE
                        }

                        // isPrepared limits this setup to the first Ready state, so a later Ready
                        // does not seek again; every pending handler callback and message is
                        // removed first.
                        if (!player.isPrepared) {
                            player.mainHandler.removeCallbacksAndMessages(null)
                            // setup player interface
                            player.isPrepared = true

                            val duration = player.player?.v0()
                            val bdp = player.position
                            // The seek happens only if a saved position exists and more than 15000
                            // remains before the end. Example: duration 600000 and position 590000
                            // leave 10000, so playback does not jump.
                            if (duration != null && bdp > 0 && (duration - bdp) > 15000) {
                                player.player?.d(bdp)
                            }
                        }

                    } else if (mu is PlayingChanged) {
                        player.controlsBinding?.playPauseButton?.setImageResource(if (mu.isPlaying) R.drawable.exo_ic_pause_circle_filled else R.drawable.exo_ic_play_circle_filled)
                    } else if (mu is Ended) {
                        player.mediaInterface?.onLessonFinished()
                    } else if (mu is Paused) {
                        player.controlsBinding?.playPauseButton?.setImageResource(
                            R.drawable.exo_ic_play_circle_filled
                        )
                    } else if (mu is PlaybackError) {
                        player.exoPlayerInterface?.onPlaybackError()
                        // The custom key is set before the exception is recorded, so the report
                        // carries the video URI.
                        FirebaseCrashlytics.getInstance().setCustomKey("exo_error_uri", "${player.videoUri}")
                        FirebaseCrashlytics.getInstance().recordException(mu.error)
                    }
            }
            else -> {
                val isEnabled = value as Boolean
                player.controlsBinding?.toggleLabel?.visibility = if (isEnabled) View.VISIBLE else View.GONE
            }
        }
    }
}
