/*
 * Describes one navigation action from the post detail screen to a bottom sheet dialog, carrying a
 * single BottomSheetDialogRequest. Each read of arguments builds a new Bundle holding the request
 * under the key "request", and equality and hashing depend only on that request.
 */
package app.postdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

class PostDetailV2ToBottomSheetAction(
  public val request: BottomSheetDialogRequest
) : NavDirections {
  public override val actionId: Int = R.id.action_postDetailFragmentV2_to_bottomSheetDialogFragment

  public override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a class implementing both interfaces is stored as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
        result.putParcelable("request", this.request as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
        result.putSerializable("request", this.request as Serializable)
      } else {
        // Thrown on every read of arguments when the request class implements neither interface.
        throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same class, so a subclass instance is never equal.
    if (other == null || other::class.java != javaClass) return false

    other as PostDetailV2ToBottomSheetAction
    if (this.request != other.request) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = request.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionPostDetailFragmentV2ToBottomSheetDialogFragment(request=$request)"
}
