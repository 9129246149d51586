/*
 * Describes the navigation action from the community screen to the post detail screen, which
 * carries a Post and a comment id; each read of arguments builds a fresh Bundle holding both
 * values.
 */
package app.community.actions

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionCommunityFragmentToPostDetailFragmentV2(
    val commentId: Int,
    val post: Post
) : NavDirections {
    override val actionId: Int = R.id.action_communityFragment_to_postDetailFragmentV2

    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                putParcelable("post", post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                putSerializable("post", post as Serializable)
            } else {
                throw UnsupportedOperationException(Post::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            putInt("comment_id", commentId)
        }

    /**
     * Combines both fields as the post hash times 31 plus commentId, so a post hash of 2 and a
     * commentId of 5 give 67; equals stays the generated one over the same two fields.
     */
    override fun hashCode(): Int = post.hashCode() * 31 + commentId

    override fun toString(): String =
        "ActionCommunityFragmentToPostDetailFragmentV2(post=$post, commentId=$commentId)"
}
