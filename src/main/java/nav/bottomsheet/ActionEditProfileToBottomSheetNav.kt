/*
 * Navigation directions from the edit-profile screen to a bottom sheet dialog. It carries one
 * request as its argument and compares instances by that request.
 */
package nav.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionEditProfileToBottomSheetNav(
    val request: BottomSheetDialogRequest
) : NavDirections {
    /**
     * Resource id of the navigation action these directions trigger.
     */
    override val actionId: Int = R.id.action_edit_profile_to_bottom_sheet

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable. The test is on the class, not the
            // instance, so the same branch is taken on every call. The getter builds a new Bundle
            // each time it is read.
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putParcelable("request", this.request as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putSerializable("request", this.request as Serializable)
            } else {
                // Reached only if the request type supports neither form. The error is thrown when
                // the arguments are read, not when the directions are built.
                throw UnsupportedOperationException(
                    BottomSheetDialogRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Two directions are equal when their requests are equal, and hashCode uses the same field, so
     * they stay consistent in hash-based collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionEditProfileToBottomSheetNav) return false
        if (request != other.request) return false
        return true
    }

    override fun hashCode(): Int {
        return request.hashCode()
    }

    override fun toString(): String {
        return "ActionEditProfileFragmentToBottomSheetDialogFragment(request=$request)"
    }
}
