/*
 * Gives callers typed references to the twenty-one views of register_fragment under a
 * CoordinatorLayout root, one of them held as a nested AppBarBinding. inflate builds the tree and
 * passes it to bind. bind walks the IDs in a fixed order, binds the app bar as soon as its view is
 * found, and throws a NullPointerException naming the first ID it cannot find. It calls the
 * private constructor only when every lookup succeeds, so a constructed binding never holds a
 * missing view.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AppBarBinding;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import util.ViewLookup;

/**
 * Binding of register_fragment: avatar, name, e-mail, phone, password and coupon inputs, the terms check box and a loading overlay.
 */
public final class RegisterFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView userImg;

    /**
     * imageProgress and progressUpload are two separate ProgressBars with their own IDs; both must
     * exist.
     */
    @NonNull
    public final ProgressBar imageProgress;

    @NonNull
    public final ProgressBar progressUpload;

    @NonNull
    public final TextView imageActionTxt;

    @NonNull
    public final TextInputLayout nameInput;

    @NonNull
    public final TextInputEditText nameEdt;

    @NonNull
    public final TextInputLayout emailInput;

    @NonNull
    public final TextInputEditText emailEdt;

    /**
     * A ComposeView, the host that lets this view-based layout contain Jetpack Compose content; it
     * is looked up like any other view.
     */
    @NonNull
    public final ComposeView phoneComposeView;

    @NonNull
    public final TextInputLayout passwordInput;

    @NonNull
    public final TextInputEditText passwordEdt;

    /**
     * The coupon group has its own LinearLayout plus a subtitle, an input layout and an edit text,
     * each a required ID.
     */
    @NonNull
    public final LinearLayout couponLayout;

    @NonNull
    public final TextView couponSubtitle;

    @NonNull
    public final TextInputLayout couponInput;

    @NonNull
    public final TextInputEditText couponEdt;

    @NonNull
    public final MaterialCheckBox termsCheckbox;

    @NonNull
    public final TextView termsTxt;

    @NonNull
    public final MaterialButton registerBtn;

    @NonNull
    public final FrameLayout progressLayout;

    private RegisterFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding appBar, @NonNull NestedScrollView scrollView, @NonNull ImageView userImg, @NonNull ProgressBar imageProgress, @NonNull ProgressBar progressUpload, @NonNull TextView imageActionTxt, @NonNull TextInputLayout nameInput, @NonNull TextInputEditText nameEdt, @NonNull TextInputLayout emailInput, @NonNull TextInputEditText emailEdt, @NonNull ComposeView phoneComposeView, @NonNull TextInputLayout passwordInput, @NonNull TextInputEditText passwordEdt, @NonNull LinearLayout couponLayout, @NonNull TextView couponSubtitle, @NonNull TextInputLayout couponInput, @NonNull TextInputEditText couponEdt, @NonNull MaterialCheckBox termsCheckbox, @NonNull TextView termsTxt, @NonNull MaterialButton registerBtn, @NonNull FrameLayout progressLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.userImg = userImg;
        this.imageProgress = imageProgress;
        this.progressUpload = progressUpload;
        this.imageActionTxt = imageActionTxt;
        this.nameInput = nameInput;
        this.nameEdt = nameEdt;
        this.emailInput = emailInput;
        this.emailEdt = emailEdt;
        this.phoneComposeView = phoneComposeView;
        this.passwordInput = passwordInput;
        this.passwordEdt = passwordEdt;
        this.couponLayout = couponLayout;
        this.couponSubtitle = couponSubtitle;
        this.couponInput = couponInput;
        this.couponEdt = couponEdt;
        this.termsCheckbox = termsCheckbox;
        this.termsTxt = termsTxt;
        this.registerBtn = registerBtn;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.register_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static RegisterFragmentBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after any break it names the view
        // that was not found.
        int id;
        missingId: {
            // app_bar comes first; if it is missing, nothing else is looked up and the message
            // names app_bar.
            id = R.id.app_bar;
            View appBarView = ViewLookup.findChildViewById(id, rootView);
            if (appBarView == null) {
                break missingId;
            }
            // Bound before scroll_view is searched, so the nested binding is built even when a
            // later lookup fails and the whole call throws.
            AppBarBinding appBar = AppBarBinding.bindAppBar(appBarView);
            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewLookup.findChildViewById(id, rootView);
            if (scrollView == null) {
                break missingId;
            }
            // user_img must be an ImageView; image_progress, progress_upload and image_action_txt
            // follow it in the lookup order.
            id = R.id.user_img;
            ImageView userImg = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (userImg == null) {
                break missingId;
            }
            id = R.id.image_progress;
            ProgressBar imageProgress = (ProgressBar) ViewLookup.findChildViewById(id, rootView);
            if (imageProgress == null) {
                break missingId;
            }
            id = R.id.progress_upload;
            ProgressBar progressUpload = (ProgressBar) ViewLookup.findChildViewById(id, rootView);
            if (progressUpload == null) {
                break missingId;
            }
            id = R.id.image_action_txt;
            TextView imageActionTxt = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (imageActionTxt == null) {
                break missingId;
            }
            id = R.id.name_input;
            TextInputLayout nameInput = (TextInputLayout) ViewLookup.findChildViewById(id, rootView);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.name_edt;
            TextInputEditText nameEdt = (TextInputEditText) ViewLookup.findChildViewById(id, rootView);
            if (nameEdt == null) {
                break missingId;
            }
            id = R.id.email_input;
            TextInputLayout emailInput = (TextInputLayout) ViewLookup.findChildViewById(id, rootView);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.email_edt;
            TextInputEditText emailEdt = (TextInputEditText) ViewLookup.findChildViewById(id, rootView);
            if (emailEdt == null) {
                break missingId;
            }
            id = R.id.phone_compose_view;
            // The result is cast straight to ComposeView, so a different view class under
            // phone_compose_view throws ClassCastException, not the missing-view exception.
            ComposeView phoneComposeView = (ComposeView) ViewLookup.findChildViewById(id, rootView);
            if (phoneComposeView == null) {
                break missingId;
            }
            id = R.id.password_input;
            TextInputLayout passwordInput = (TextInputLayout) ViewLookup.findChildViewById(id, rootView);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.password_edt;
            TextInputEditText passwordEdt = (TextInputEditText) ViewLookup.findChildViewById(id, rootView);
            if (passwordEdt == null) {
                break missingId;
            }
            // An example of the order rule: with both coupon_layout and terms_txt absent, the
            // break happens here and only coupon_layout is named.
            id = R.id.coupon_layout;
            LinearLayout couponLayout = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
            if (couponLayout == null) {
                break missingId;
            }
            id = R.id.coupon_subtitle;
            TextView couponSubtitle = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (couponSubtitle == null) {
                break missingId;
            }
            id = R.id.coupon_input;
            TextInputLayout couponInput = (TextInputLayout) ViewLookup.findChildViewById(id, rootView);
            if (couponInput == null) {
                break missingId;
            }
            id = R.id.coupon_edt;
            TextInputEditText couponEdt = (TextInputEditText) ViewLookup.findChildViewById(id, rootView);
            if (couponEdt == null) {
                break missingId;
            }
            // The view is cast to MaterialCheckBox, so a plain CheckBox under terms_checkbox would
            // fail this cast.
            id = R.id.terms_checkbox;
            MaterialCheckBox termsCheckbox = (MaterialCheckBox) ViewLookup.findChildViewById(id, rootView);
            if (termsCheckbox == null) {
                break missingId;
            }
            id = R.id.terms_txt;
            TextView termsTxt = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (termsTxt == null) {
                break missingId;
            }
            id = R.id.register_btn;
            MaterialButton registerBtn = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (registerBtn == null) {
                break missingId;
            }
            // Last of the twenty-one checks; passing it means every field given to the constructor
            // is non-null.
            id = R.id.progress_layout;
            FrameLayout progressLayout = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
            if (progressLayout == null) {
                break missingId;
            }
            // Argument order must match the private constructor's parameter list exactly. Several
            // neighbours share a type, such as the four TextInputLayout and TextInputEditText
            // pairs, so a swap would still compile.
            return new RegisterFragmentBinding((CoordinatorLayout) rootView, appBar, scrollView, userImg, imageProgress, progressUpload, imageActionTxt, nameInput, nameEdt, emailInput, emailEdt, phoneComposeView, passwordInput, passwordEdt, couponLayout, couponSubtitle, couponInput, couponEdt, termsCheckbox, termsTxt, registerBtn, progressLayout);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
