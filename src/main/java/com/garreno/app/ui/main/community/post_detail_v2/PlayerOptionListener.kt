/*
 * Applies a BottomSheetDialogOption from a fragment result to the post's video player child
 * fragment, found by its tag. The option is matched by equality against the first two entries of
 * helpDialogOptionsLazy: the first rebuilds playback, the second reports an error to the media
 * service. A missing key, an unreadable option, an absent player fragment or any other option
 * leads to no action.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.ui.PlayerView
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.BottomSheetDialogOption

internal class PlayerOptionListener(val fragment: PostDetailFragmentV2) : Function2<String, Bundle, Unit> {
    override fun invoke(p1: String, p2: Bundle) {
        val option = if (p2.containsKey("BottomSheetDialogOption")) {
            // From Android 13 the typed getParcelable is used; older versions cast the untyped
            // result, which gives null on a type mismatch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                p2.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
            } else {
                p2.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
            }
        } else null
        if (option != null) {
            val fragment = this.fragment.childFragmentManager.findFragmentByTag("video_player_fragment_post")
            if (fragment is ExoPlayerVideoFragment) {
                when (option) {
                    this.fragment.helpDialogOptionsLazy[0] -> {
                        // Unbinds the player from the view and clears the listener and queued
                        // handler work, so prepareMedia starts from an unprepared state.
                        fragment.playerBinding?.apply {
                            (secondView as PlayerView?)?.player = null
                        }
                        fragment.playerListener = null
                        fragment.mainHandler.removeCallbacksAndMessages(null)
                        fragment.isPrepared = false
                        fragment.prepareMedia()
                    }
                    this.fragment.helpDialogOptionsLazy[1] -> {
                        val mediaWarning = ExoPlaybackException.createForUnexpected(RuntimeException("Reload"), 0)
                        fragment.mediaService.reportError(mediaWarning)
                    }
                }
            }
        }
    }
}
