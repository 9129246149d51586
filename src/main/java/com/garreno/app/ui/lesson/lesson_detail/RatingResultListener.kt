/*
 * Handles a rating dialog's result for LessonDetailFragment. When is_force_rating is set, any
 * rating in the bundle is ignored and the fragment sends the lesson result. Otherwise a rating, if
 * present, is stored on the lesson, and the adapter gets a one-item list holding the refreshed
 * lesson.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.Rating

class RatingResultListener(private val lessonDetailFragment: LessonDetailFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val ratingPayload: Rating? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("rating", Rating::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("rating") as? Rating
        }
        // getBoolean defaults to false, so a bundle without the flag takes the rating path.
        val isForceRating: Boolean = bundle.getBoolean("is_force_rating")
        if (isForceRating) {
            lessonDetailFragment.sendLessonResult()
        } else {
            ratingPayload?.let { payload: Rating ->
                updateLessonWithRating(payload, lessonDetailFragment)
            }
        }
    }

    private fun updateLessonWithRating(payload: Rating, fragment: LessonDetailFragment) {
        // A new Rating is built from just the payload's id and rating.
        val incomingRating: Rating = Rating(
            id = payload.id,
            rating = payload.rating
        )
        // The stored lesson and the copy passed to the adapter share this same Rating instance.
        fragment.lesson.rating = incomingRating
        val updated: Lesson = fragment.lesson.copy(
            rating = incomingRating
        )
        fragment.lessonAdapter?.submitList(
            arrayOf(
                LessonDetailItem(
                    lesson = updated,
                    downloadItem = fragment.downloadItem
                )
            ).toList()
        )
    }
}
