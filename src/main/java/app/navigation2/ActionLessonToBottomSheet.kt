/*
 * Navigation directions from the lesson detail screen to a bottom sheet dialog, carrying a single
 * request. Reading arguments puts that request into a new Bundle under "request", and equality and
 * hashing depend only on the request.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.BottomSheetDialogRequest
import androidx.navigation.NavDirections
import com.garreno.app.R
import java.io.Serializable

class ActionLessonToBottomSheet(
    val request: BottomSheetDialogRequest
) : NavDirections {
    override val actionId: Int = R.id.action_lessonDetailFragment_to_bottomSheetDialogFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // Type support is checked on the declared class, with Parcelable tried first; a request
        // type that is neither Parcelable nor Serializable makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
            result.putParcelable("request", this.request as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
            result.putSerializable("request", this.request as Serializable)
        } else {
            throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionLessonToBottomSheet) return false

        if (request != other.request) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only the request.
        return request.hashCode()
    }

    override fun toString(): String {
        return "ActionLessonDetailFragmentToBottomSheetDialogFragment(request=$request)"
    }
}
