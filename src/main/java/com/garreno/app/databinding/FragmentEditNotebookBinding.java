/*
 * Binds fragment_edit_notebook's app bar, as a nested AppBarBinding, and its text field under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind resolves the two IDs in
 * order and either returns the binding or throws naming the first one missing.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AppBarBinding;
import com.garreno.app.R;
import com.google.android.material.textfield.TextInputEditText;
import util.ViewLookup;

/**
 * Binding of fragment_edit_notebook: the app bar and the note's text field.
 */
public final class FragmentEditNotebookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final TextInputEditText noteEdt;

    private FragmentEditNotebookBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar, @NonNull TextInputEditText noteEdt) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.noteEdt = noteEdt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root that bind searches, not
        // parent; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_edit_notebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static FragmentEditNotebookBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The app bar is checked first; if it is absent the message names it whether or not
            // note_edt exists.
            id = R.id.app_bar;
            View appBarView = ViewLookup.findChildViewById(id, rootView);
            if (appBarView == null) {
                break missingId;
            }
            // Bound before note_edt is looked up, so an exception from bindAppBar surfaces ahead
            // of any missing-view report.
            AppBarBinding appBar = AppBarBinding.bindAppBar(appBarView);
            id = R.id.note_edt;
            TextInputEditText noteEdt = (TextInputEditText) ViewLookup.findChildViewById(id, rootView);
            if (noteEdt == null) {
                break missingId;
            }
            // The root must be a LinearLayout, matching getRoot; another class throws
            // ClassCastException here.
            return new FragmentEditNotebookBinding((LinearLayout) rootView, appBar, noteEdt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
