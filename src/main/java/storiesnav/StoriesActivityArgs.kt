package storiesnav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.app.ui.stories.model.Stories

/**
 * StoriesActivity's arguments (the first commit reads them with navArgs but does not hold the
 * class): the story groups of the community's row and the group to open, under the keys
 * BaseCommunityFragment.openStories writes ("stories", "index").
 */
data class StoriesActivityArgs(val stories: Array<Stories>, val initialIndex: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoriesActivityArgs {
            bundle.classLoader = Stories::class.java.classLoader
            @Suppress("DEPRECATION")
            val groups = bundle.getParcelableArray("stories")
                ?: throw IllegalArgumentException("Required argument \"stories\" is missing")
            return StoriesActivityArgs(groups.map { it as Stories }.toTypedArray(), bundle.getInt("index", 0))
        }
    }
}
