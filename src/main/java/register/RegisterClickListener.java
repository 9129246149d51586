/*
 * Handles clicks on the registration screen, with one listener class serving several buttons
 * chosen by the type passed at construction. Types 0 and 1 both delegate to the fragment's
 * attemptRegister. Any other type reads the form fields and fragment state into a RegisterRequest
 * and validates it into a list of error markers held by the view model. Only when that list is
 * empty does it post the request to the view model's registerSource.
 */
package register;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garreno.app.ui.auth.register.RegisterFragment;
import com.garreno.app.ui.auth.register.RegisterViewModel;
import com.garreno.persistence.model.RegisterRequest;

import java.util.ArrayList;

import kotlin.text.StringsKt;


import app.util.media.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterClickListener implements View.OnClickListener {
    public final int type;
    public final RegisterFragment fragment;

    public RegisterClickListener(RegisterFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // type is fixed per instance, so a given listener always takes the same branch.
        int i = this.type;
        RegisterFragment fragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.attemptRegister();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.attemptRegister();
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                AppUtils.hideKeyboard(requireActivity);
                String nameText = String.valueOf(fragment.getBinding().nameEdt.getText());
                RegisterViewModel viewModel = fragment.getViewModel();
                String emailText = String.valueOf(fragment.getBinding().emailEdt.getText());
                viewModel.getClass();
                // The email is sent trimmed
                String email = StringsKt.trim((CharSequence) emailText).toString();
                String passwordText = String.valueOf(fragment.getBinding().passwordEdt.getText());
                String str = fragment.uploadedFileName;
                String image = str == null ? null : str;
                // The terms_accepted flag comes from the purchase tracker and counts as false when
                // it is absent.
                Boolean bool = (Boolean) fragment.getPurchaseTracker().get(Boolean.TYPE, "terms_accepted");
                boolean termsAccepted = bool != null ? bool.booleanValue() : false;
                String voucherText = String.valueOf(fragment.getBinding().couponEdt.getText());
                boolean checked = fragment.getBinding().termsCheckbox.isChecked();
                String fullPhone = fragment.fullPhone;
                String language = fullPhone != null && StringsKt.isBlank(fullPhone) ? null : fragment.language;
                // An empty coupon field is sent as null, so the voucher length rule below is
                // skipped; a field holding only spaces is kept as typed.
                String voucher = voucherText.length() == 0 ? null : voucherText;
                // Kotlin default-arguments constructor: mask 32 leaves the sixth argument at its default
                RegisterRequest registerRequest = new RegisterRequest(nameText, email, image, fullPhone, language, null,
                        Boolean.valueOf(termsAccepted), Boolean.valueOf(checked), passwordText, voucher);
                RegisterViewModel viewModel3 = fragment.getViewModel();
                View progressUpload = fragment.getBinding().progressUpload;
                Intrinsics.checkNotNullExpressionValue(progressUpload, "progressUpload");
                // An upload counts as in progress only while the progress view is VISIBLE;
                // INVISIBLE and GONE both count as not uploading.
                boolean isUploading = progressUpload.getVisibility() == View.VISIBLE;
                boolean phoneValid = fragment.phoneValid;
                viewModel3.getClass();
                // Each failing rule appends its own marker, so several errors are reported
                // together, in the order email, password, upload, name, coupon, terms, phone.
                ArrayList arrayList = new ArrayList();
                String requestEmail = registerRequest.getEmail();
                // A null or empty email adds inputEmailEmpty, while a non-empty one that fails
                // AppUtils.isValidEmail adds inputEmail; the two are never added together.
                if (requestEmail != null && requestEmail.length() != 0) {
                    if (!AppUtils.isValidEmail(String.valueOf(registerRequest.getEmail()))) {
                        arrayList.add(viewModel3.inputEmail);
                    }
                } else {
                    arrayList.add(viewModel3.inputEmailEmpty);
                }
                String password = registerRequest.getPassword();
                if (password == null || password.length() == 0) {
                    arrayList.add(viewModel3.inputPassword);
                }
                if (isUploading) {
                    arrayList.add(viewModel3.uploading);
                }
                String name = registerRequest.getName();
                if (name == null || name.length() == 0) {
                    arrayList.add(viewModel3.inputName);
                }
                String requestVoucher = registerRequest.getVoucher();
                // A voucher is optional, but when given it needs at least 19 characters: 18 adds
                // inputCoupon, while 19 or more passes.
                if (requestVoucher != null && requestVoucher.length() != 0) {
                    String requestVoucher2 = registerRequest.getVoucher();
                    if (requestVoucher2 == null || requestVoucher2.length() < 19) {
                        arrayList.add(viewModel3.inputCoupon);
                    }
                }
                // Only Boolean.TRUE passes, so a null terms-check flag fails the same way as
                // false.
                if (!Intrinsics.areEqual(registerRequest.getTerms_check_accepted(), Boolean.TRUE)) {
                    arrayList.add(viewModel3.inputCheckTerms);
                }
                if (!phoneValid) {
                    arrayList.add(viewModel3.inputPhone);
                }
                // The list is published on every attempt, including when it is empty.
                viewModel3.validationErrors.setValue(arrayList);
                if (arrayList.isEmpty()) {
                    RegisterViewModel viewModel4 = fragment.getViewModel();
                    viewModel4.getClass();
                    // Setting registerSource hands the validated request onward; this step is
                    // skipped whenever any marker was added.
                    viewModel4.registerSource.setValue(registerRequest);
                }
                return;
        }
    }
}
