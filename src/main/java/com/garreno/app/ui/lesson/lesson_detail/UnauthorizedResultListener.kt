/*
 * Navigates to the login destination when a fragment result has unauthorized set to true. It goes
 * through LessonDetailFragment's navigateIfDestinationExists with the fragment's nav controller. A
 * missing flag counts as false.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections

import com.garreno.app.R

class UnauthorizedResultListener(
    private val lessonDetailFragment: LessonDetailFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        if (data.getBoolean("unauthorized", false)) {
            lessonDetailFragment.navigateIfDestinationExists(
                lessonDetailFragment.navController(),
                ActionOnlyNavDirections(R.id.loginFragment)
            )
        }
    }
}
