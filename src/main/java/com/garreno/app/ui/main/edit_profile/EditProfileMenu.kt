package com.garreno.app.ui.main.edit_profile

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import app.ui.dialog.DialogClickListener
import com.garreno.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialogs.CancelClickListener

/**
 * The edit-profile screen's options, as the first commit's click handler for that screen has them
 * (nav.bottomsheet.ProfileClickListener, modes 3 and 4): change the password (its screen), and
 * delete the account after a confirmation that only its two buttons close; confirming goes
 * through DialogClickListener (mode 1), which starts the delete in the view model.
 */
class EditProfileMenu(private val fragment: EditProfileFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.edit_profile_menu, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.edit_profile_change_password -> {
            val navController = fragment.findNavController()
            val actionId = R.id.action_editProfileFragment_to_changePasswordFragment
            if (navController.currentDestination?.getAction(actionId) != null) navController.navigate(actionId)
            true
        }
        R.id.edit_profile_delete_account -> {
            MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(fragment.getString(R.string.delete_account_title))
                .setMessage(fragment.getString(R.string.delete_account_message))
                .setPositiveButton(fragment.getString(R.string.delete_account_confirm), DialogClickListener(fragment, 1))
                .setNegativeButton(fragment.getString(R.string.cancel), CancelClickListener(22))
                .setCancelable(false)
                .create()
                .show()
            true
        }
        else -> false
    }
}
