/*
 * Navigation directions from the main fragment to the live screen, carrying one Post in the
 * argument bundle. The bundle is built anew on each read of arguments, and equality and hashing
 * depend only on post.
 */
package app.main.actions

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable
import androidx.navigation.NavDirections

class MainToLiveFragmentAction(
    val post: Post
) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_liveFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Tests Post's declared class, not the instance. Parcelable wins over Serializable,
            // and a Post that is neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", this.post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", this.post as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Post::class.java.name + " must implement Parcelable or" +
                            " Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainToLiveFragmentAction) return false

        if (post != other.post) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal post values give equal hashes, consistent with equals.
        var result = post.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMainFragmentToLiveFragment2(post=$post)"
    }
}
