package profile

import com.garreno.app.ui.main.profile.ProfileFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Follows the profile header as it collapses: once it is fully collapsed the toolbar shows the
 * user's name, which the header no longer shows; expanded again, the title is cleared.
 */
class ProfileOffsetListener(private val fragment: ProfileFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = appBarLayout.totalScrollRange > 0 && abs(verticalOffset) >= appBarLayout.totalScrollRange
        val toolbar = fragment.profileBinding.toolbarBinding.toolbar
        toolbar.title = if (collapsed) fragment.castState.currentUser()?.name ?: "" else ""
    }
}
