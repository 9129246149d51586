/*
 * Gives the change-password fragment typed, non-null handles to the views of
 * change_password_fragment: the nested app bar, two text fields, the action button and the
 * progress layout. inflate builds the tree and delegates to bind. bind walks the required IDs in
 * order inside a labelled block and leaves it at the first null lookup, so one throw site serves
 * every view. Once constructed, the references never change.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AppBarBinding;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import util.ViewLookup;

/**
 * Binding of change_password_fragment: current and new password fields, the save button and a progress overlay.
 */
public final class ChangePasswordFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarBinding appBarBinding;

    @NonNull
    public final TextInputEditText firstEdit;

    @NonNull
    public final TextInputEditText secondEdit;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout progressLayout;

    private ChangePasswordFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarBinding appBarBinding, @NonNull TextInputEditText firstEdit, @NonNull TextInputEditText secondEdit, @NonNull MaterialButton actionButton, @NonNull LinearLayout progressLayout) {
        this.rootView = rootView;
        this.appBarBinding = appBarBinding;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.actionButton = actionButton;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root that bind searches, not
        // parent; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.change_password_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static ChangePasswordFragmentBinding bind(@NonNull View rootView) {
        // id is written before each lookup and read after the block, so it names whichever view
        // broke out of it.
        int id;
        // break missingId skips the rest of the block, including the return, so falling out of the
        // block means a view was missing.
        missingId: {
            id = R.id.app_bar;
            View appBarBindingView = ViewLookup.findChildViewById(id, rootView);
            if (appBarBindingView == null) {
                break missingId;
            }
            // Bound as soon as it is found, before first_edit is checked; an exception from
            // bindAppBar propagates ahead of any missing-view report.
            AppBarBinding appBarBinding = AppBarBinding.bindAppBar(appBarBindingView);
            id = R.id.first_edit;
            TextInputEditText firstEdit = (TextInputEditText) ViewLookup.findChildViewById(id, rootView);
            if (firstEdit == null) {
                break missingId;
            }
            id = R.id.second_edit;
            TextInputEditText secondEdit = (TextInputEditText) ViewLookup.findChildViewById(id, rootView);
            if (secondEdit == null) {
                break missingId;
            }
            id = R.id.action_button;
            MaterialButton actionButton = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.progress_layout;
            // The cast runs before the null check: a view with this ID but of another class throws
            // ClassCastException, not the missing-view error.
            LinearLayout progressLayout = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
            if (progressLayout == null) {
                break missingId;
            }
            // The root must be a FrameLayout to match getRoot; another root class throws
            // ClassCastException here.
            return new ChangePasswordFragmentBinding((FrameLayout) rootView, appBarBinding, firstEdit, secondEdit, actionButton, progressLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
