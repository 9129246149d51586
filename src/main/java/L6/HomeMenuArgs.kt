package L6

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.HomeMenu

/**
 * Home to its side menu, with the menu to show.
 */
data class HomeMenuArgs(val homeMenu: HomeMenu?) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_homeMenuFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("homeMenu", homeMenu) }
}
