/*
 * Forwards the id of a BottomSheetDialogOption received as a fragment result to the video fragment
 * tagged media_fragment as a quality choice. API 33 and later use the typed getParcelable. Older
 * versions cast the untyped result with as?, so a value of another type becomes null and is
 * ignored.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.BottomSheetDialogOption

class BottomSheetResultListener(private val lessonDetailFragment: LessonDetailFragment): (String, Bundle) -> Unit{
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
        // An option with a null id is passed as -2.
        if (result != null) {
            (lessonDetailFragment.childFragmentManager.findFragmentByTag("media_fragment") as? ExoPlayerVideoFragment)?.selectQuality(result.id ?: -2)
        }
    }
}
