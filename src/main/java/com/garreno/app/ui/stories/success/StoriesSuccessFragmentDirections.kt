package com.garreno.app.ui.stories.success

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

/** The story success screen's way out (missing from the first commit). */
class StoriesSuccessFragmentDirections private constructor() {
    /** Back to the app's shell (action_storiesSuccessFragment_to_main pops the story screens). */
    class NavStoriesSuccessFragmentDirectionsLogin : NavDirections {
        override val actionId: Int = R.id.action_storiesSuccessFragment_to_main
        override val arguments: Bundle get() = Bundle()
    }
}
