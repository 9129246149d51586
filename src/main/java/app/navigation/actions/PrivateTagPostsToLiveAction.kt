/*
 * Describes a navigation step from the private tag posts screen to the live screen, carrying one
 * Post. The navigation library reads actionId for the destination and arguments for the Bundle it
 * passes on, and equality depends on the post alone.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable
import androidx.navigation.NavDirections

class PrivateTagPostsToLiveAction(
    val post: Post,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_privateTagPostsFragment_to_liveFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a Post that implements both goes into
            // the Bundle as a Parcelable under the key "post".
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", this.post as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Post::class.java)) {
                    throw UnsupportedOperationException(
                        "${Post::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                result.putSerializable("post", this.post as Serializable)
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivateTagPostsToLiveAction) return false
        if (post != other.post) return false
        return true
    }

    /**
     * Matches equals, which compares only post.
     */
    override fun hashCode(): Int {
        return post.hashCode()

    }

    override fun toString(): String =
        "ActionPrivateTagPostsFragmentToLiveFragment(post=$post)"

}
