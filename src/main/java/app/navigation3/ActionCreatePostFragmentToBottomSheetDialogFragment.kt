/*
 * Navigation directions that carry a BottomSheetDialogRequest from the create-post screen to the
 * bottom sheet dialog, with actionId naming the route and arguments rebuilding the Bundle on each
 * read.
 */
package app.navigation3

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionCreatePostFragmentToBottomSheetDialogFragment(val request: BottomSheetDialogRequest) : NavDirections {

    override val actionId: Int = R.id.action_createPostFragment_to_bottomSheetDialogFragment

    fun b(): Int {
        return actionId
    }

    override val arguments: Bundle
        get() = a()

    fun a(): Bundle {
        val result = Bundle()
        // The request is stored under "request" as Parcelable if its class implements it,
        // otherwise as Serializable, and building the arguments throws if it is neither.
        if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
            result.putParcelable("request", request as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
            result.putSerializable("request", request as Serializable)
        } else {
            throw UnsupportedOperationException(
                BottomSheetDialogRequest::class.java.name + " must implement Parcelable or " +
                    "Serializable or must be an Enum."
            )
        }
        return result
    }
}
