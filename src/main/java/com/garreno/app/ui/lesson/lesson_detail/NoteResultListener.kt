/*
 * Applies a Note returned as a fragment result to the lesson that LessonDetailFragment shows. The
 * adapter receives a one-item list holding a copy of the lesson with the note attached. The
 * fragment's own lesson is then updated in place.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.Note

class NoteResultListener(
    private val lessonDetailFragment: LessonDetailFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val noteResult: Note? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("Note", Note::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("Note") as? Note
        }
        // A note without an id counts as removed
        val note = noteResult?.let { if (it.id != null) noteResult else null }
        // A bundle with no Note also clears the annotation, just as a note with a null id does.
        val updated = lessonDetailFragment.lesson.copy(annotation= note)
        lessonDetailFragment.lessonAdapter?.submitList(arrayOf(LessonDetailItem(updated, lessonDetailFragment.downloadItem)).toList())
        lessonDetailFragment.lesson.annotation = note
    }
}
