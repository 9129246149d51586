/*
 * Gives callers typed access to the ten views of login_fragment under a FrameLayout root. inflate
 * creates the tree and delegates to bind. bind checks each ID in order and throws a
 * NullPointerException naming the first missing one; on success it passes every view and the root
 * to the private constructor. Callers read views through the public final fields and the root
 * through getRoot.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import util.ViewLookup;

/**
 * Binding of login_fragment: e-mail and password inputs, the log-in, forgot-password and register actions and a loading overlay.
 */
public final class LoginFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScrollView loginScroll;

    @NonNull
    public final ImageView logo;

    /**
     * The input layouts and their edit texts are found by separate IDs, so each must carry its own
     * ID in the layout.
     */
    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText emailEdt;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextInputEditText password;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final MaterialButton registerBtn;

    @NonNull
    public final FrameLayout loading;

    private LoginFragmentBinding(@NonNull FrameLayout rootView, @NonNull ScrollView loginScroll, @NonNull ImageView logo, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEdt, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText password, @NonNull MaterialButton loginButton, @NonNull TextView forgotPassword, @NonNull MaterialButton registerBtn, @NonNull FrameLayout loading) {
        this.rootView = rootView;
        this.loginScroll = loginScroll;
        this.logo = logo;
        this.emailLayout = emailLayout;
        this.emailEdt = emailEdt;
        this.passwordLayout = passwordLayout;
        this.password = password;
        this.loginButton = loginButton;
        this.forgotPassword = forgotPassword;
        this.registerBtn = registerBtn;
        this.loading = loading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static LoginFragmentBinding bind(@NonNull View rootView) {
        // id carries the last ID tried into the code after the labeled block, which is reached
        // only through a break.
        int id;
        missingId: {
            // Lookups run top to bottom; for example, if both logo and loading are missing, the
            // break at logo fires first and the message names only logo.
            id = R.id.login_scroll;
            // Each lookup result is cast right away, so a view of the wrong class throws
            // ClassCastException here rather than the missing-view exception.
            ScrollView loginScroll = (ScrollView) ViewLookup.findChildViewById(id, rootView);
            if (loginScroll == null) {
                break missingId;
            }
            id = R.id.logo;
            ImageView logo = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (logo == null) {
                break missingId;
            }
            id = R.id.email_layout;
            TextInputLayout emailLayout = (TextInputLayout) ViewLookup.findChildViewById(id, rootView);
            if (emailLayout == null) {
                break missingId;
            }
            id = R.id.email_edt;
            TextInputEditText emailEdt = (TextInputEditText) ViewLookup.findChildViewById(id, rootView);
            if (emailEdt == null) {
                break missingId;
            }
            id = R.id.password_layout;
            TextInputLayout passwordLayout = (TextInputLayout) ViewLookup.findChildViewById(id, rootView);
            if (passwordLayout == null) {
                break missingId;
            }
            id = R.id.password;
            TextInputEditText password = (TextInputEditText) ViewLookup.findChildViewById(id, rootView);
            if (password == null) {
                break missingId;
            }
            id = R.id.login_button;
            MaterialButton loginButton = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (loginButton == null) {
                break missingId;
            }
            id = R.id.forgot_password;
            TextView forgotPassword = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (forgotPassword == null) {
                break missingId;
            }
            id = R.id.register_btn;
            MaterialButton registerBtn = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (registerBtn == null) {
                break missingId;
            }
            // Last check; once it passes, all ten views are known to be non-null.
            id = R.id.loading;
            FrameLayout loading = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
            if (loading == null) {
                break missingId;
            }
            // The root itself is not looked up by ID; it is only cast.
            return new LoginFragmentBinding((FrameLayout) rootView, loginScroll, logo, emailLayout, emailEdt, passwordLayout, password, loginButton, forgotPassword, registerBtn, loading);
        }
        // getResourceName turns the numeric ID back into its resource name, so the message ends in
        // id/register_btn when register_btn is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
