/*
 * Describes a navigation action that carries a bottom sheet request to its destination: the action
 * id picks the destination, and the arguments getter packs the request into a new Bundle under the
 * key "request" each time it is read. Equality and hashing go by the request alone.
 */
package register

import android.os.Bundle
import com.garreno.app.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

class BottomSheetDialogAction(
    val request: BottomSheetDialogRequest
) : NavDirections {
    override val actionId = R.id.actionRegisterFragmentToBottomSheetGridFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Checks the declared request class, not the instance: Parcelable is tried first, then
            // Serializable, and any other class makes reading arguments throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putParcelable("request", this.request as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putSerializable("request", this.request as Serializable)
            } else {
                throw UnsupportedOperationException(
                    BottomSheetDialogRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetDialogAction) return false
        if (request != other.request) return false
        return true
    }

    override fun hashCode(): Int = request.hashCode()

    override fun toString(): String = "ActionRegisterFragmentToBottomSheetGridFragment(request=$request)"

}
