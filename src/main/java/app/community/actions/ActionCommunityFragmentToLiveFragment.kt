/*
 * Describes the navigation action from the community screen to the live screen, which carries one
 * Post; each read of arguments builds a fresh Bundle holding the post under the key "post".
 */
package app.community.actions

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionCommunityFragmentToLiveFragment(
    val post: Post
) : NavDirections {
    override val actionId: Int = R.id.action_communityFragment_to_liveFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The test is on the Post class, not on the instance, so every post takes the same
            // branch.
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                putParcelable("post", post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                putSerializable("post", post as Serializable)
            } else {
                throw UnsupportedOperationException(Post::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
