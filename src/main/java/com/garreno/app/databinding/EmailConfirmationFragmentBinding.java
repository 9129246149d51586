/*
 * Binds the icon, title, message and action button of email_confirmation_fragment into non-null
 * fields under a LinearLayout root. inflate builds the view tree and passes it to bind. bind
 * checks the four IDs in order, jumps out of its labelled block at the first null and reports that
 * ID, or returns the finished binding. The fields are final, so the fragment holds the same views
 * for the life of the binding.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import util.ViewLookup;

/**
 * Binding of email_confirmation_fragment: the confirmation message, the resend link (title) and the continue action.
 */
public final class EmailConfirmationFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final MaterialButton actionButton;

    private EmailConfirmationFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView message, @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root that bind searches, not
        // parent; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.email_confirmation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static EmailConfirmationFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read after the block, so it names the view whose
        // lookup broke out.
        int id;
        missingId: {
            // The icon is checked first; if it is absent the message names it even when the other
            // three are missing too.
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
            id = R.id.action_button;
            // The cast runs before the null check, so a view with this ID of another class throws
            // ClassCastException rather than the missing-view error.
            MaterialButton actionButton = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (actionButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout, matching getRoot's type; another root class throws
            // ClassCastException here.
            return new EmailConfirmationFragmentBinding((LinearLayout) rootView, icon, title, message, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
