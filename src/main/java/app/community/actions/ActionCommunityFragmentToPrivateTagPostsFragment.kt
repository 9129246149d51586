/*
 * Describes the navigation action from the community screen to the private tag posts screen, which
 * carries the chosen tag, an expired-story flag and a private story id; all three are written into
 * a fresh Bundle on each read of arguments.
 */
package app.community.actions

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionCommunityFragmentToPrivateTagPostsFragment(
    val selectedTag: CommunityTag,
    val expiredStory: Boolean,
    val privateStoryId: Int
) : NavDirections {
    override val actionId: Int = R.id.action_communityFragment_to_privateTagPostsFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The branch depends on the CommunityTag class rather than the instance; if that class
            // implements neither interface, reading arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                putParcelable("selectedTag", selectedTag as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                putSerializable("selectedTag", selectedTag as Serializable)
            } else {
                throw UnsupportedOperationException(CommunityTag::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            putBoolean("expiredStory", expiredStory)
            putInt("privateStoryId", privateStoryId)
        }
}
