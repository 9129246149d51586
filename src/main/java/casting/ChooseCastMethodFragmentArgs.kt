package casting

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post

/**
 * Arguments of ChooseCastMethodFragment: the lesson or the post to cast, either may be absent
 * (ActionLessonDetailToChooseCastMethod writes them under "lesson" and "post").
 */
data class ChooseCastMethodFragmentArgs(val lesson: Lesson? = null, val post: Post? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseCastMethodFragmentArgs {
            bundle.classLoader = ChooseCastMethodFragmentArgs::class.java.classLoader
            return ChooseCastMethodFragmentArgs(
                BundleCompat.getParcelable(bundle, "lesson", Lesson::class.java),
                BundleCompat.getParcelable(bundle, "post", Post::class.java)
            )
        }
    }
}
