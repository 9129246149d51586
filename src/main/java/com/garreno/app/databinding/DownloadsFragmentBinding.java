/*
 * Wraps the shared ListScreenBinding for the downloads screen, keeping that class's own field
 * names. inflate lets ListScreenBinding build the layout; the private constructor copies its view
 * references, so this binding and the wrapped one refer to the same views.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AppBarBinding;
import app.ui.binding.ItemHeaderBinding;
import app.ui.binding.ItemRowBinding;
import app.ui.binding.ListScreenBinding;

/**
 * Binding of the downloads screen, the list screen layout of ListScreenBinding
 * (activity_job_detail_new): app bar, header (icon, title, subtitle), top and bottom panels and the
 * list of products.
 */
public final class DownloadsFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final ItemHeaderBinding header;

    @NonNull
    public final ItemRowBinding topPanel;

    @NonNull
    public final ItemRowBinding bottomPanel;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Copies references from screen without looking up or checking any view, so each field is
     * exactly what screen held.
     */
    private DownloadsFragmentBinding(@NonNull ListScreenBinding screen) {
        this.rootView = screen.rootView;
        this.appBar = screen.appBar;
        this.header = screen.header;
        this.topPanel = screen.topPanel;
        this.bottomPanel = screen.bottomPanel;
        this.recyclerView = screen.recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only here, after the wrapper is built; a true attachToParent needs a
        // non-null parent.
        DownloadsFragmentBinding binding = new DownloadsFragmentBinding(ListScreenBinding.inflate(inflater, parent));
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }
}
