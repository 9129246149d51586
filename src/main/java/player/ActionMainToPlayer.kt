/*
 * Both parcelables are written under "lesson" and "post" even when null. Equality, hash and text
 * cover both of them, so swapping either one gives a different action.
 */
package player

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post

/** Navigation action from the main screen to the cast method screen; lesson and post may be null. */
class ActionMainToPlayer(
    val lesson: Lesson?,
    val post: Post?
) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_chooseCastMethodFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null lesson or post is still stored under its key, so the target finds the key
            // present with a null value.
            result.putParcelable("lesson", this.lesson)
            result.putParcelable("post", this.post)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMainToPlayer) return false
        return lesson == other.lesson && post == other.post
    }

    /**
     * A lesson hash L and a post hash P give 31*L + P; when both are null the hash is 0.
     */
    override fun hashCode(): Int = 31 * (lesson?.hashCode() ?: 0) + (post?.hashCode() ?: 0)

    override fun toString(): String = "ActionMainFragmentToChooseCastMethodFragment(lesson=$lesson, post=$post)"
}
