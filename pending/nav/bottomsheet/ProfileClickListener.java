/*
 * Turns clicks on the edit-profile screen into actions on one EditProfileFragment, and the
 * constructor's mode picks the action, so one class serves several buttons. Mode 0 forwards the
 * click to the title view. Mode 1 opens the image picker or asks for permissions first. Mode 2
 * validates the name and posts a User to the view model, mode 3 navigates through the fragment's
 * nav controller, and any other mode shows a confirmation dialog. Each branch reads the fragment's
 * own fields and binding, and several call getString, requireActivity or requireContext, so the
 * fragment must be attached when a click arrives.
 */
package nav.bottomsheet;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import checks.NullChecks;

import colors.ContextColors;

import com.garreno.app.R;
import com.garreno.app.base.BaseFragment;
import com.garreno.app.ui.main.edit_profile.EditProfileFragment;
import com.garreno.app.ui.main.edit_profile.EditProfileViewModel;
import com.garreno.persistence.model.User;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import app.ui.binding.FormBinding2;

import app.ui.dialog.DialogClickListener;

import listeners.CancelClickListener;

import navigation.FormNavArgs;

import text.StringUtils;

import app.util.media.AppUtils;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 falls into the dialog branch.
     */
    public final int mode;
    public final EditProfileFragment fragment;

    public ProfileClickListener(EditProfileFragment editProfileFragment, int mode) {
        this.mode = mode;
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int imageClickIndex = EditProfileFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(this.fragment, "this$0");
                // Reuses whatever listener the title view has rather than repeating its action
                // here.
                this.fragment.getBinding().title.performClick();
                break;
            case 1:
                int pickIndex = EditProfileFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(this.fragment, "this$0");
                // Without the permissions the launcher requests them, and the picker dialog is not
                // shown from this branch.
                if (this.fragment.hasPermissions(this.fragment.requiredPermissions)) {
                    this.fragment.showImagePickerDialog();
                } else {
                    this.fragment.pickLauncher.launch(this.fragment.requiredPermissions);
                }
                break;
            case 2:
                int saveIndex = EditProfileFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(this.fragment, "this$0");
                // Clears any earlier name error first, so a passing check leaves no stale message
                // behind.
                this.fragment.getBinding().inputLayout.setError(null);
                // 0 is View.VISIBLE: while the progress view shows, saving is refused with a
                // snackbar anchored on it and nothing is posted.
                if (this.fragment.getBinding().progress.getVisibility() == 0) {
                    View anchor = this.fragment.getBinding().progress;
                    NullChecks.checkValue(anchor, "progressUpload");
                    String string = this.fragment.getString(2132017765);
                    NullChecks.checkValue(string, "getString(...)");
                    Snackbar snackbar = Snackbar.make(anchor, string, 0);
                    NullChecks.checkValue(snackbar, "make(...)");
                    snackbar.getView().setBackgroundColor(ContextColors.getColor(anchor.getContext(), 2131100794));
                    snackbar.setTextColor(ContextColors.getColor(anchor.getContext(), 2131100797));
                    snackbar.show();
                } else if (String.valueOf(this.fragment.getBinding().input.getText()).length() == 0) {
                    FormBinding2 binding = this.fragment.getBinding();
                    String nameError = this.fragment.getString(2132017767);
                    binding.inputLayout.setError(nameError);
                } else if (this.fragment.isPhoneValid) {
                    FragmentActivity activity = this.fragment.requireActivity();
                    NullChecks.checkValue(activity, "requireActivity(...)");
                    AppUtils.hideKeyboard(activity);
                    // Only the name, the uploaded file name and the phone number are set, plus the
                    // fragment's language when the phone number is non-null and
                    // StringUtils.isBlank does not reject it; otherwise the language is null.
                    User user = new User(null, String.valueOf(this.fragment.getBinding().input.getText()), null, this.fragment.uploadedFileName, null, null, this.fragment.phoneNumber,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, this.fragment.phoneNumber != null && !StringUtils.isBlank(this.fragment.phoneNumber) ? this.fragment.language : null, null, null,
                            null, 2013265845, null);
                    EditProfileViewModel viewModel = this.fragment.getViewModel();
                    viewModel.getClass();
                    // The user reaches the view model by being posted to responseChangeMutable;
                    // this listener does not wait for any reply.
                    viewModel.responseChangeMutable.post(user);
                }
                break;
            case 3:
                int passwordIndex = EditProfileFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(this.fragment, "this$0");
                BaseFragment.navigateIfDestinationExists(this.fragment, this.fragment.getNavController(), new FormNavArgs(R.id.action_editProfileFragment_to_changePasswordFragment), null, 60);
                break;
            default:
                int deleteIndex = EditProfileFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(this.fragment, "this$0");
                // The dialog cannot be cancelled by back or by an outside touch, so the user must
                // pick a button; the positive one hands control to DialogClickListener with this
                // fragment.
                new MaterialAlertDialogBuilder(this.fragment.requireContext()).setTitle(this.fragment.getString(2132017496)).setMessage(this.fragment.getString(2132017495)).setPositiveButton(this.fragment.getString(2132017494), new DialogClickListener(this.fragment, 1)).setNegativeButton(this.fragment.getString(2132017301), new CancelClickListener(22)).setCancelable(false).create().show();
                break;
        }
    }
}
