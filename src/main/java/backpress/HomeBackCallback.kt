package backpress

import androidx.activity.OnBackPressedCallback
import com.garreno.app.ui.main.home.HomeFragment

/**
 * Back on the home screen while a tag is selected (the home enables it then): shows every tag
 * again, and the selection is cleared after, instead of leaving the screen.
 */
class HomeBackCallback(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") kind: Int) :
    OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        fragment.refreshTags()
    }
}
