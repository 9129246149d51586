/*
 * Holds typed references to the views of fragment_cast_tv so the screen's code reaches the app
 * bar, form, error text, input layout and field, submit button and loading overlay through fields.
 * inflate creates the tree and passes it to bind. bind resolves each required child in a fixed
 * order, wraps the app bar in a nested AppBarBinding, and either returns a complete binding or
 * throws for the first child it cannot find. All fields are public and final, so the set of views
 * is fixed once bind returns.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AppBarBinding;

import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_cast_tv: the toolbar, the instructions text, the key field with its layout
 * and button, and the loading overlay shown while the TV connects.
 */
public final class CastTVFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppBarBinding toolbarBinding;
    public final LinearLayout formLayout;
    public final TextView errorText;
    public final TextInputLayout inputLayout;
    public final TextInputEditText codeEdt;
    public final MaterialButton submitButton;
    public final FrameLayout loadingPlayerLayout;

    /**
     * The constructor is public and does no checks, so a caller building a binding directly,
     * without bind, must pass the views itself.
     */
    public CastTVFragmentBinding(FrameLayout rootView, AppBarBinding toolbarBinding, LinearLayout formLayout, TextView errorText,
                                 TextInputLayout inputLayout, TextInputEditText codeEdt, MaterialButton submitButton,
                                 FrameLayout loadingPlayerLayout) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.formLayout = formLayout;
        this.errorText = errorText;
        this.inputLayout = inputLayout;
        this.codeEdt = codeEdt;
        this.submitButton = submitButton;
        this.loadingPlayerLayout = loadingPlayerLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CastTVFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated root that bind searches, not
        // parent; a true attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_cast_tv, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CastTVFragmentBinding bind(View view) {
        // missingId is reassigned before each lookup, so when a check fails it still holds the ID
        // just searched and the throw at the end names that view. Example: app bar and form found
        // but error_text absent, so the message names error_text.
        int missingId = R.id.app_bar;
        View appBar = ViewBindings.findChildViewById(view, missingId);
        if (appBar != null) {
            // The app bar is turned into its nested binding as soon as it is found, before later
            // views are checked; any exception from bindAppBar leaves this method as it is.
            AppBarBinding toolbarBinding = AppBarBinding.bindAppBar(appBar);
            missingId = R.id.form_layout;
            LinearLayout formLayout = ViewBindings.findChildViewById(view, missingId);
            if (formLayout != null) {
                missingId = R.id.error_text;
                TextView errorText = ViewBindings.findChildViewById(view, missingId);
                if (errorText != null) {
                    missingId = R.id.input_layout;
                    TextInputLayout inputLayout = ViewBindings.findChildViewById(view, missingId);
                    if (inputLayout != null) {
                        missingId = R.id.code_edt;
                        TextInputEditText codeEdt = ViewBindings.findChildViewById(view, missingId);
                        if (codeEdt != null) {
                            missingId = R.id.submit_button;
                            MaterialButton submitButton = ViewBindings.findChildViewById(view, missingId);
                            if (submitButton != null) {
                                missingId = R.id.loading_player_layout;
                                FrameLayout loadingPlayerLayout = ViewBindings.findChildViewById(view, missingId);
                                if (loadingPlayerLayout != null) {
                                    // The root cast assumes the layout's top view is a
                                    // FrameLayout; another class throws ClassCastException here
                                    // instead of the missing-view error.
                                    return new CastTVFragmentBinding((FrameLayout) view, toolbarBinding, formLayout, errorText,
                                            inputLayout, codeEdt, submitButton, loadingPlayerLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer ID into its
        // package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
