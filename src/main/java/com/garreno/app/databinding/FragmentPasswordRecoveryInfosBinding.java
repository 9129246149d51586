/*
 * Binds fragment_password_recovery_infos: inflate creates the layout and passes it to bind, which
 * looks up twelve required views under a FrameLayout root and stores each in a flat public field,
 * with no holder types grouping them. Lookups run in declaration order and stop at the first
 * missing ID, which is reported in a NullPointerException. Each found view is cast to its field
 * type, so a layout element of another type fails with a ClassCastException instead.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import util.ViewLookup;

/**
 * Binding of fragment_password_recovery_infos: document and phone inputs, the send action and the result panel.
 */
public final class FragmentPasswordRecoveryInfosBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextInputLayout cpfLayout;

    @NonNull
    public final TextInputEditText cpfEdt;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final MaterialButton helpButton;

    @NonNull
    public final TextView supportText;

    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final FrameLayout loadingOverlay;

    /**
     * Private, so instances come only from bind after every lookup succeeded; the argument order
     * matches the field order.
     */
    private FragmentPasswordRecoveryInfosBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImage, @NonNull TextInputLayout cpfLayout, @NonNull TextInputEditText cpfEdt, @NonNull ComposeView composeView, @NonNull MaterialButton helpButton, @NonNull TextView supportText, @NonNull LinearLayout errorContainer, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView message, @NonNull MaterialButton primaryButton, @NonNull FrameLayout loadingOverlay) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.cpfLayout = cpfLayout;
        this.cpfEdt = cpfEdt;
        this.composeView = composeView;
        this.helpButton = helpButton;
        this.supportText = supportText;
        this.errorContainer = errorContainer;
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.primaryButton = primaryButton;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPasswordRecoveryInfosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_password_recovery_infos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static FragmentPasswordRecoveryInfosBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the twelve lookups, so a break leaves it equal to the ID
        // that was not found; if cpf_edt is absent, backImage and cpfLayout were found, id is
        // R.id.cpf_edt and the message names it.
        missingId: {
            id = R.id.back_image;
            // backImage is the first lookup, so a layout lacking every view still reports
            // back_image.
            ImageView backImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.cpf_layout;
            TextInputLayout cpfLayout = (TextInputLayout) ViewLookup.findChildViewById(id, rootView);
            if (cpfLayout == null) {
                break missingId;
            }
            id = R.id.cpf_edt;
            TextInputEditText cpfEdt = (TextInputEditText) ViewLookup.findChildViewById(id, rootView);
            if (cpfEdt == null) {
                break missingId;
            }
            id = R.id.compose_view;
            ComposeView composeView = (ComposeView) ViewLookup.findChildViewById(id, rootView);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.help_button;
            MaterialButton helpButton = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (helpButton == null) {
                break missingId;
            }
            id = R.id.support_text;
            TextView supportText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (supportText == null) {
                break missingId;
            }
            // The remaining lookups, from errorContainer to loadingOverlay, follow the same
            // check-and-break pattern, each adding one more view that must exist before the
            // constructor can run.
            id = R.id.error_container;
            LinearLayout errorContainer = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
            if (errorContainer == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (message == null) {
                break missingId;
            }
            // primaryButton and helpButton are both MaterialButton and are told apart only by
            // their IDs.
            id = R.id.primary_button;
            MaterialButton primaryButton = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (primaryButton == null) {
                break missingId;
            }
            // loadingOverlay is the last lookup, so a missing overlay is detected only after the
            // eleven earlier views were all found.
            id = R.id.loading_overlay;
            FrameLayout loadingOverlay = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
            if (loadingOverlay == null) {
                break missingId;
            }
            // Reached only after all twelve lookups found a view; rootView is cast to FrameLayout,
            // matching the type getRoot returns.
            return new FragmentPasswordRecoveryInfosBinding((FrameLayout) rootView, backImage, cpfLayout, cpfEdt, composeView, helpButton, supportText, errorContainer, icon, title, message, primaryButton, loadingOverlay);
        }
        // Runs only after a break; getResourceName turns id into its package:type/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
