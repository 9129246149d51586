/*
 * Adapts the shared ListScreenBinding to the field names of the per-product downloads screen.
 * inflate lets ListScreenBinding build the layout, then the private constructor copies its view
 * references into this binding's fields, so both objects refer to the same views. getRoot hands
 * back the CoordinatorLayout root taken from it.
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
 * Binding of one product's downloads screen, the list screen layout of ListScreenBinding
 * (activity_job_detail_new) under the names DownloadsByProductFragment reads: app bar, header
 * (content: icon, title, subtitle), top and bottom panels and the list of downloads.
 */
public final class DownloadsByProductFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarBinding appBarBinding;

    @NonNull
    public final ItemHeaderBinding contentBinding;

    @NonNull
    public final ItemRowBinding topBinding;

    @NonNull
    public final ItemRowBinding bottomBinding;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * No lookups happen here; the fields copy references already held by screen, whose header,
     * topPanel and bottomPanel become contentBinding, topBinding and bottomBinding.
     */
    private DownloadsByProductFragmentBinding(@NonNull ListScreenBinding screen) {
        this.rootView = screen.rootView;
        this.appBarBinding = screen.appBar;
        this.contentBinding = screen.header;
        this.topBinding = screen.topPanel;
        this.bottomBinding = screen.bottomPanel;
        this.recyclerView = screen.recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadsByProductFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // ListScreenBinding.inflate receives parent but no attach flag; attaching is decided here,
        // after the wrapper exists, and a true attachToParent needs a non-null parent.
        DownloadsByProductFragmentBinding binding = new DownloadsByProductFragmentBinding(ListScreenBinding.inflate(inflater, parent));
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }
}
