/*
 * Describes a navigation step from the private tag posts screen to the post detail screen,
 * carrying a Post and a comment id. The arguments getter packs both into a new Bundle on each
 * read, and equality covers both fields.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable
import androidx.navigation.NavDirections

class PrivateTagPostsToPostDetailAction(
    val commentId: Int,
    val post: Post,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_privateTagPostsFragment_to_postDetailFragmentV2

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable again wins over Serializable. A Post that is neither makes the getter
            // throw before any key is written.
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

            result.putInt("comment_id", this.commentId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivateTagPostsToPostDetailAction) return false
        if (post != other.post) return false
        if (commentId != other.commentId) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: a post hash of 10 and commentId 3 give 313, and large values wrap around in Int
        // arithmetic.
        return (post.hashCode() * 31) + commentId
    }

    override fun toString() = "ActionPrivateTagPostsFragmentToPostDetailFragmentV2(post=$post, commentId=$commentId)"
}
