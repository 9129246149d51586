/*
 * Navigation directions from the main fragment to the post detail screen, carrying a Post and a
 * comment id. Each read of arguments builds a fresh bundle with the keys post and comment_id.
 * equals, hashCode and toString cover both values.
 */
package app.main.actions

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable
import androidx.navigation.NavDirections

class MainToPostDetailAction(
    val commentId: Int,
    val post: Post
) :
    NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_postDetailFragmentV23

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The storage choice rests on Post's declared class. If Post is neither Parcelable nor
            // Serializable, arguments throws before comment_id is added.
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
            result.putInt("comment_id", this.commentId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainToPostDetailAction) return false

        if (post != other.post) return false
        if (commentId != other.commentId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = post.hashCode()
        // Example: a post hash of 7 and a commentId of 3 give 31 * 7 + 3 = 220.
        result = 31 * result + commentId
        return result
    }

    override fun toString(): String {
        return "ActionMainFragmentToPostDetailFragmentV23(post=$post, commentId=$commentId)"
    }
}
