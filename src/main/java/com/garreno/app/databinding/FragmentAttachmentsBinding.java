/*
 * Binds fragment_attachments: an app bar, wrapped as a nested AppBarBinding, and a RecyclerView,
 * under a LinearLayout root. inflate both builds the tree and looks up the two views, returning
 * the binding or throwing for the first view it cannot find.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

import app.ui.binding.AppBarBinding;

/**
 * Binding of fragment_attachments: the app bar (an AppBarBinding) over the attachment list.
 */
public final class FragmentAttachmentsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppBarBinding appBar;
    public final RecyclerView list;

    public FragmentAttachmentsBinding(LinearLayout rootView, AppBarBinding appBar, RecyclerView list) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAttachmentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root searched below; a true
        // attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_attachments, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // missingId holds the ID being looked up, so a failed check leaves it naming that view.
        // Example: app bar found but list absent, so the message names list.
        int missingId = R.id.app_bar;
        View appBar = ViewBindings.findChildViewById(view, missingId);
        if (appBar != null) {
            AppBarBinding appBarBinding = AppBarBinding.bindAppBar(appBar);
            missingId = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(view, missingId);
            if (list != null) {
                // The root must be a LinearLayout to match getRoot; another class throws
                // ClassCastException here.
                return new FragmentAttachmentsBinding((LinearLayout) view, appBarBinding, list);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
