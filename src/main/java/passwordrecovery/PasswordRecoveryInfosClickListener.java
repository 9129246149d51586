/*
 * Handles clicks on the password recovery details screen; the constructor's action number selects
 * the behavior. Actions 0 and 2, and any value not otherwise matched, navigate by the same fixed
 * action, while action 1 pops the back stack. Action 3 submits: it checks the typed document
 * number and stops with a message when the document is empty and the secondary info is blank. If
 * the check passed and the fragment allows submitting, it builds a RecoveryPasswordRequest from
 * the e-mail argument, the document digits and the secondary info, and sets that request on the
 * view model's recoveryRequest.
 */
package passwordrecovery;

import androidx.core.content.ContextCompat;

import com.garreno.app.databinding.FragmentPasswordRecoveryInfosBinding;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garreno.app.base.BaseFragment;
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment;
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryViewModel;
import com.garreno.persistence.model.RecoveryPasswordRequest;
import com.google.android.material.snackbar.Snackbar;

import kotlin.text.Regex;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.media.AppUtils;

import validation.CheckDigits;

import androidx.navigation.ActionOnlyNavDirections;

public final class PasswordRecoveryInfosClickListener implements View.OnClickListener {
    public final int action;
    public final PasswordRecoveryInfosFragment fragment;

    public PasswordRecoveryInfosClickListener(PasswordRecoveryInfosFragment passwordRecoveryInfosFragment, int i) {
        this.action = i;
        this.fragment = passwordRecoveryInfosFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = action;
        PasswordRecoveryInfosFragment passwordRecoveryInfosFragment = this.fragment;
        switch (i) {
            case 0: {
                passwordRecoveryInfosFragment.navigateIfDestinationExists(passwordRecoveryInfosFragment.getNavController(), new ActionOnlyNavDirections(2131361914), null);
                return;
            }
            case 1: {
                passwordRecoveryInfosFragment.getNavController().popBackStack();
                return;
            }
            case 2: {
                passwordRecoveryInfosFragment.navigateIfDestinationExists(passwordRecoveryInfosFragment.getNavController(), new ActionOnlyNavDirections(2131361914), null);
                return;
            }
            case 3: {
                FragmentActivity requireActivity = passwordRecoveryInfosFragment.requireActivity();
                AppUtils.hideKeyboard(requireActivity);
                boolean isDocumentValid;
                // The document needs 11 digits, not all the same digit, ending in its two check digits
                documentCheck:
                {
                    // Validation runs only when the field has text and the fragment enables it;
                    // otherwise the document counts as valid, so an empty field never fails this
                    // check.
                    if (String.valueOf(passwordRecoveryInfosFragment.getBinding().cpfEdt.getText()).length() > 0 && PasswordRecoveryInfosFragment.isDocumentValidationEnabled()) {
                        String text = String.valueOf(passwordRecoveryInfosFragment.getBinding().cpfEdt.getText());
                        // Every non-digit is removed before the length and digit checks, so
                        // "123.456.789-09" becomes "12345678909".
                        String digits = new Regex("[^0-9]*").replace(text, "");
                        // A repeated digit would pass the check-digit sums, so these are refused
                        // outright, all zeros included.
                        if (digits.length() == 11 && !Intrinsics.areEqual(digits, "00000000000") && !Intrinsics.areEqual(digits, "11111111111") && !Intrinsics.areEqual(digits, "22222222222")
                                && !Intrinsics.areEqual(digits, "33333333333") && !Intrinsics.areEqual(digits, "44444444444")
                                && !Intrinsics.areEqual(digits, "55555555555") && !Intrinsics.areEqual(digits, "66666666666")
                                && !Intrinsics.areEqual(digits, "77777777777") && !Intrinsics.areEqual(digits, "88888888888")
                                && !Intrinsics.areEqual(digits, "99999999999") && digits.length() == 11) {
                            String base = digits.substring(0, 9);
                            int[] weights = CheckDigits.WEIGHTS;
                            // The first check digit is computed from the first nine digits, and
                            // the second from those nine digits followed by the first check digit.
                            int firstDigit = CheckDigits.calculateDigit(base, weights);
                            String baseForSecond = digits.substring(0, 9);
                            int secondDigit = CheckDigits.calculateDigit(baseForSecond + firstDigit, weights);
                            String baseForCompare = digits.substring(0, 9);
                            // The document passes only if the entered eleven digits equal the
                            // nine-digit base plus both computed digits, that is, if the last two
                            // entered digits match.
                            if (Intrinsics.areEqual(digits, baseForCompare + firstDigit + secondDigit)) {
                                isDocumentValid = true;
                                break documentCheck;
                            }
                        }
                        // Reached on any failure, whether wrong length, a repeated digit or
                        // mismatching check digits; the field shows the error and the submit step
                        // below is skipped.
                        FragmentPasswordRecoveryInfosBinding binding = passwordRecoveryInfosFragment.getBinding();
                        String string = passwordRecoveryInfosFragment.getString(2132017755);
                        binding.cpfLayout.setError(string);
                        isDocumentValid = false;
                    } else {
                        isDocumentValid = true;
                    }
                }
                // With an empty document field, a secondary info that exists but holds only
                // whitespace ends the click here, showing a long snackbar anchored to the help
                // button; a null secondary info does not stop it.
                if (String.valueOf(passwordRecoveryInfosFragment.getBinding().cpfEdt.getText()).length() == 0) {
                    String secondaryInfo = passwordRecoveryInfosFragment.getSecondaryInfo();
                    if (secondaryInfo != null && StringsKt.isBlank(secondaryInfo)) {
                        View nextBtn = passwordRecoveryInfosFragment.getBinding().helpButton;
                        String string = passwordRecoveryInfosFragment.getString(2132018194);
                        Snackbar snackbar = Snackbar.make(nextBtn, string, Snackbar.LENGTH_LONG);
                        // The background and text colors are color resources resolved against the
                        // button's context.
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(nextBtn.getContext(), 2131100794));
                        snackbar.setTextColor(ContextCompat.getColor(nextBtn.getContext(), 2131100797));
                        snackbar.show();
                        return;
                    }
                }
                // Both the document check and the fragment's canSubmit must pass; otherwise the
                // click ends without a request and without any further message.
                if (isDocumentValid && passwordRecoveryInfosFragment.getCanSubmit()) {
                    FragmentActivity activity = passwordRecoveryInfosFragment.requireActivity();
                    AppUtils.hideKeyboard(activity);
                    PasswordRecoveryInfosFragmentArgs args = passwordRecoveryInfosFragment.recoveryArgs();
                    String document;
                    // An empty field sends null rather than an empty string; otherwise only the
                    // digits are sent, stripped the same way as in the check above.
                    if (String.valueOf(passwordRecoveryInfosFragment.getBinding().cpfEdt.getText()).length() > 0) {
                        String text = String.valueOf(passwordRecoveryInfosFragment.getBinding().cpfEdt.getText());
                        document = new Regex("\\D").replace(text, "");
                    } else {
                        document = null;
                    }
                    String secondaryInfo = passwordRecoveryInfosFragment.getSecondaryInfo();
                    // Secondary info that is missing or blank is sent as null.
                    String info = secondaryInfo != null && !StringsKt.isBlank(secondaryInfo) ? passwordRecoveryInfosFragment.getSecondaryInfo() : null;
                    String email = args.email;
                    RecoveryPasswordRequest request = new RecoveryPasswordRequest(email, document, info);
                    PasswordRecoveryViewModel viewModel = passwordRecoveryInfosFragment.recoveryViewModel();
                    // Setting the value is the whole hand-off; this listener neither observes nor
                    // handles the result.
                    viewModel.recoveryRequest.setValue(request);
                }
                return;
            }
            // Any action number not matched above navigates in the same way as actions 0 and 2.
            default: {
                passwordRecoveryInfosFragment.navigateIfDestinationExists(passwordRecoveryInfosFragment.getNavController(), new ActionOnlyNavDirections(2131361914), null);
                return;
            }
        }
    }
}
