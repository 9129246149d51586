package com.garreno.app.ui.main.home_menu

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.HomeMenu

/**
 * Arguments of the home side menu: the menu to show ("homeMenu", may be absent).
 */
data class HomeMenuFragmentArgs(val homeMenu: HomeMenu? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("homeMenu", homeMenu) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeMenuFragmentArgs {
            bundle.classLoader = HomeMenuFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return HomeMenuFragmentArgs(bundle.getParcelable("homeMenu"))
        }
    }
}
