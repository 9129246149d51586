/*
 * Navigation directions from the lesson detail screen to the attachments screen, carrying a
 * required lesson and an optional download item. Reading arguments builds a new Bundle under the
 * keys "lesson" and "downloadItem", and equality and hashing use those two values.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import androidx.navigation.NavDirections
import com.garreno.app.R
import java.io.Serializable

class ActionLessonToAttachments(
    val lesson: Lesson,
    val downloadItem: DownloadItem?
) : NavDirections {
    override val actionId: Int = R.id.action_lessonDetailFragment_to_attachmentsFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is made on the declared class and not on the runtime object, and Parcelable
        // wins when both interfaces apply; if Lesson implements neither, every read of arguments
        // throws.
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
            result.putParcelable("lesson", this.lesson as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
            result.putSerializable("lesson", this.lesson as Serializable)
        } else {
            throw UnsupportedOperationException(Lesson::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
            // A null downloadItem is stored as a null value under its key; if DownloadItem
            // implements neither interface, the key is left out without an error.
            result.putParcelable("downloadItem", this.downloadItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
            result.putSerializable("downloadItem", this.downloadItem as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionLessonToAttachments) return false

        if (lesson != other.lesson) return false
        if (downloadItem != other.downloadItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lesson.hashCode()
        // The usual 31-multiplier combination, with a null downloadItem counting as 0.
        result = 31 * result + (downloadItem?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionLessonDetailFragmentToAttachmentsFragment(lesson=$lesson, downloadItem=$downloadItem)"
    }
}
