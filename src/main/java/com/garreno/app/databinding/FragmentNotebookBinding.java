/*
 * Binds fragment_notebook: inflate creates the layout and calls bind, which resolves the app bar,
 * the notes list and the loading frame in that order. The app bar view is wrapped by AppBarBinding
 * and stored in the field named toolbar, though it is looked up by R.id.app_bar. A missing view
 * stops binding with a NullPointerException that names its ID.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AppBarBinding;
import com.garreno.app.R;
import util.ViewLookup;

/**
 * Binding of fragment_notebook: the app bar (toolbar), the notes and the loader.
 */
public final class FragmentNotebookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarBinding toolbar;

    @NonNull
    public final RecyclerView notesRecyclerView;

    @NonNull
    public final FrameLayout loadingLayout;

    private FragmentNotebookBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding toolbar,
            @NonNull RecyclerView notesRecyclerView, @NonNull FrameLayout loadingLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.notesRecyclerView = notesRecyclerView;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_notebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static FragmentNotebookBinding bind(@NonNull View rootView) {
        int id;
        // id always names the current lookup; a break leaves it set to the first absent view, e.g.
        // R.id.loading_layout if only the loader is missing.
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewLookup.findChildViewById(id, rootView);
            if (appBarView == null) {
                break missingId;
            }
            // Wrapped right after it is found, before the list and loader are checked.
            AppBarBinding toolbar = AppBarBinding.bindAppBar(appBarView);
            id = R.id.notes_recycler_view;
            RecyclerView notesRecyclerView = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
            if (notesRecyclerView == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            FrameLayout loadingLayout = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
            if (loadingLayout == null) {
                break missingId;
            }
            // rootView is cast to LinearLayout and loadingLayout to FrameLayout above, so the
            // layout needs those element types.
            return new FragmentNotebookBinding((LinearLayout) rootView, toolbar, notesRecyclerView, loadingLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
