/*
 * Handles clicks on the password recovery e-mail screen; the action number chosen at construction
 * decides what a click does. Action 0 pops the back stack. Any other value validates the typed
 * e-mail, then either navigates to the recovery details action carrying that address or sets an
 * error message on the e-mail input layout.
 */
package passwordrecovery;

import com.garreno.app.databinding.PasswordRecoveryEmailFragmentBinding;

import android.view.View;

import androidx.navigation.NavController;

import com.garreno.app.base.BaseFragment;
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment;

import app.util.media.AppUtils;

public final class PasswordRecoveryEmailClickListener implements View.OnClickListener {
    public final int action;
    public final PasswordRecoveryEmailFragment fragment;

    public PasswordRecoveryEmailClickListener(PasswordRecoveryEmailFragment passwordRecoveryEmailFragment, int i) {
        this.action = i;
        this.fragment = passwordRecoveryEmailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is matched explicitly; every other action value goes through the validating
        // branch.
        int i = action;
        PasswordRecoveryEmailFragment passwordRecoveryEmailFragment = this.fragment;
        switch (i) {
            case 0: {
                passwordRecoveryEmailFragment.getNavController().popBackStack();
                return;
            }
            default: {
                // Moves on only with a valid e-mail, otherwise shows the error on the input
                if (AppUtils.isValidEmail(String.valueOf(passwordRecoveryEmailFragment.getBinding().emailEdt.getText()))) {
                    NavController navController = passwordRecoveryEmailFragment.getNavController();
                    String email = String.valueOf(passwordRecoveryEmailFragment.getBinding().emailEdt.getText());
                    // The address travels inside ActionToPasswordRecoveryInfos, which places it in
                    // the destination's arguments under the key "email".
                    passwordRecoveryEmailFragment.navigateIfDestinationExists(navController, new ActionToPasswordRecoveryInfos(email), null);
                } else {
                    PasswordRecoveryEmailFragmentBinding binding = passwordRecoveryEmailFragment.getBinding();
                    // The error text comes from a string resource and is set on the layout rather
                    // than on the edit field itself.
                    String string = passwordRecoveryEmailFragment.getString(2132017565);
                    binding.emailLayout.setError(string);
                }
                return;
            }
        }
    }
}
