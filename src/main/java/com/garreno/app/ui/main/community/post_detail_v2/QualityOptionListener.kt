/*
 * Reads a BottomSheetDialogOption from a fragment result and asks the post's video player child
 * fragment to switch to that option's quality id. The option is read in the same version-dependent
 * way as in PlayerOptionListener. A missing key, an unreadable option or an absent player fragment
 * skips the call.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.BottomSheetDialogOption

internal class QualityOptionListener(val fragment: PostDetailFragmentV2) : Function2<String, Bundle, Unit> {
    override fun invoke(p1: String, p2: Bundle) {
        val option = if (p2.containsKey("BottomSheetDialogOption")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                p2.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
            } else {
                p2.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
            }
        } else null
        if (option != null) {
            val fragment = this.fragment.childFragmentManager.findFragmentByTag("video_player_fragment_post")
            if (fragment is ExoPlayerVideoFragment) {
                // -2 is passed when the option carries no id
                fragment.selectQuality(option.id ?: -2)
            }
        }
    }
}
