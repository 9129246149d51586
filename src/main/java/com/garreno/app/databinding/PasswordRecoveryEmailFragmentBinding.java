/*
 * Gives callers typed references to four views of password_recovery_email_fragment under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind resolves back_image,
 * email_layout, email_edt and submit_button in that order and throws on the first one missing.
 * Otherwise it builds the binding through the private constructor.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import util.ViewLookup;

/**
 * Binding of password_recovery_email_fragment: the e-mail of the account to recover.
 */
public final class PasswordRecoveryEmailFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText emailEdt;

    @NonNull
    public final MaterialButton submitButton;

    private PasswordRecoveryEmailFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEdt, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.emailLayout = emailLayout;
        this.emailEdt = emailEdt;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordRecoveryEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.password_recovery_email_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static PasswordRecoveryEmailFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names exactly the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.back_image;
            ImageView backImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (backImage == null) {
                break missingId;
            }
            // If back_image is found but email_layout is not, the message names email_layout, and
            // email_edt and submit_button are never looked up.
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
            id = R.id.submit_button;
            MaterialButton submitButton = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (submitButton == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed; the cast needs the root to be a
            // LinearLayout.
            return new PasswordRecoveryEmailFragmentBinding((LinearLayout) rootView, backImage, emailLayout, emailEdt, submitButton);
        }
        // The message is built from the resource name of the failed ID, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
