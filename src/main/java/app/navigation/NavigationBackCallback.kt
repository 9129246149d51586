package app.navigation

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Back press of a screen that leaves by popping itself (missing from the first commit; its one
 * caller, PDFReaderFragment, passes code 6).
 */
class NavigationBackCallback(private val fragment: Fragment, private val code: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController().popBackStack()
    }
}
