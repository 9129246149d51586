package casting

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post

/**
 * From the cast method chooser to casting by key (CastTVFragment), with the lesson or post to
 * play; the keys are those CastTVFragmentArgs reads.
 */
data class CastMethodDirections(val lesson: Lesson?, val post: Post?) : NavDirections {
    override val actionId: Int get() = R.id.action_chooseCastMethodFragment_to_castTVFragment
    override val arguments: Bundle get() = bundleOf("lesson" to lesson, "post" to post)
}
