/*
 * Acts on the video fragment tagged media_fragment when an option is picked from a help dialog.
 * The option is compared by equality with the first two entries of the fragment's
 * helpDialogOptions. The first entry rebuilds playback: it detaches the player from the view,
 * drops the listener, clears queued handler work and prepares the media again. The second entry
 * hands an unexpected ExoPlaybackException to mediaService. A missing option, any other option or
 * a missing player fragment changes nothing.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.ui.PlayerView

import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.BottomSheetDialogOption

class PlayerOptionResultListener(private val lessonDetailFragment: LessonDetailFragment) : (String, Bundle) -> Unit{
    override fun invoke(requestKey: String, data: Bundle) {
        val result = if (data.containsKey(
                "BottomSheetDialogOption"
            )
        ) {
            if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
            }
        } else {
            null
        }
        result?.let {
            // Branch values are evaluated in order, so if helpDialogOptions.value has fewer than
            // two entries and the option does not match the first, reading index 1 throws.
            when (result) {
                // Detach the player and prepare the media again
                lessonDetailFragment.helpDialogOptions.value[0] -> {
                    (lessonDetailFragment.childFragmentManager.findFragmentByTag("media_fragment") as? ExoPlayerVideoFragment)?.apply {
                        (this.binding?.secondView as PlayerView?)?.player = null
                        this.playerListener = null
                        // Removes every queued callback and message before preparing again, so
                        // nothing posted for the old setup runs afterwards.
                        this.mainHandler.removeCallbacksAndMessages(null)
                        isPrepared = false
                        prepareMedia()
                    }
                }

                // Force a reload by reporting an unexpected playback error
                lessonDetailFragment.helpDialogOptions.value[1] -> {
                    (lessonDetailFragment.childFragmentManager.findFragmentByTag("media_fragment") as? ExoPlayerVideoFragment)?.apply {
                        mediaService.reportError(
                            ExoPlaybackException.createForUnexpected(
                                RuntimeException("Reload"), 0)
                        )
                    }
                }
            }
        }
    }
}
