/*
 * Dispatches a dialog button press by mode. Mode 0 commits the pressed entry of a list preference
 * dialog, mode 1 flips the masked flag of the edit profile view model, and any other value
 * refreshes the main activity and leaves the profile screen. target must be of the type its mode
 * casts to, or a ClassCastException is thrown.
 */
package app.ui.dialog

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.preference.ListPreferenceDialogFragmentCompat
import androidx.navigation.fragment.findNavController
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.main.profile.ProfileFragment

class DialogClickListener(val target: Fragment, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                (target as ListPreferenceDialogFragmentCompat).let { targetFragment ->
                    ListPreferenceDialogFragmentCompat::class.java.getDeclaredField("mClickedDialogEntryIndex").apply { isAccessible = true }.setInt(targetFragment, which)
                    targetFragment.onClick(dialog!!, DialogInterface.BUTTON_POSITIVE)
                    dialog!!.dismiss()
                }
            }
            1 -> (target as EditProfileFragment).let {
                if (it.isAdded) {
                    val isMasked = it.viewModel.isMasked
                    // Null counts as not false, so null and true both become false, and only false
                    // becomes true.
                    val nextValue = isMasked.value == false
                    isMasked.value = nextValue
                }
            }
            else -> (target as ProfileFragment).let {
                if (it.isAdded) {
                    val activity = it.requireActivity() as MainActivity
                    activity.updateUi()
                    val isScrollDown = false
                    if (isScrollDown) {
                        it.getParentMainFragment()?.openAuth(1)
                    } else {
                        it.findNavController().popBackStack()
                    }
                }
            }
        }
    }
}
