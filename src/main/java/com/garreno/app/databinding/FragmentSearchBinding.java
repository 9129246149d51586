/*
 * Inflates fragment_search and binds its views in the constructor, with no separate bind method.
 * Nested holder classes take each included root view and find their own children under it: AppBar
 * its toolbar and search field, EmptyRow its icon and two texts, ErrorRow its retry button, while
 * Row keeps just the root. The binding builds one of each from the findViewById results on its
 * root.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.garreno.app.R;

/**
 * Binding of fragment_search: the app bar (toolbar and search field), the result list, and the
 * loading, empty and error rows.
 */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBar appBar;

    @NonNull
    public final RecyclerView recyclerSearch;

    @NonNull
    public final Row layoutLoading;

    @NonNull
    public final EmptyRow layoutEmpty;

    @NonNull
    public final ErrorRow layoutError;

    /** The app bar: its toolbar and the search field. */
    public static final class AppBar {
        @NonNull
        public final View root;
        @NonNull
        public final MaterialToolbar toolbar;
        @NonNull
        public final EditText editSearch;

        /**
         * toolbar and edit_search are searched under the app bar's root, not the whole layout, so
         * those IDs only need to be found in that subtree.
         */
        AppBar(@NonNull View root) {
            this.root = root;
            // findViewById checks root itself and then its descendants and returns the first
            // match.
            this.toolbar = root.findViewById(R.id.toolbar);
            this.editSearch = root.findViewById(R.id.edit_search);
        }
    }

    /** An included row shown or hidden whole. */
    public static class Row {
        @NonNull
        public final View root;

        /**
         * Row is the base class; EmptyRow and ErrorRow extend it, so layoutEmpty.root and
         * layoutError.root are set the same way.
         */
        Row(@NonNull View root) {
            this.root = root;
        }
    }

    /** The empty state: icon, title and message. */
    public static final class EmptyRow extends Row {
        @NonNull
        public final ImageView imageIcon;
        @NonNull
        public final TextView textTitle;
        @NonNull
        public final TextView textMessage;

        EmptyRow(@NonNull View root) {
            super(root);
            this.imageIcon = root.findViewById(R.id.empty_icon);
            this.textTitle = root.findViewById(R.id.empty_title);
            this.textMessage = root.findViewById(R.id.empty_subtitle);
        }
    }

    /** The error row and its retry button. */
    public static final class ErrorRow extends Row {
        @NonNull
        public final MaterialButton buttonRetry;

        ErrorRow(@NonNull View root) {
            super(root);
            this.buttonRetry = root.findViewById(R.id.try_again_button);
        }
    }

    /**
     * Each holder is built from the view found by its include ID, so AppBar, EmptyRow and ErrorRow
     * search only their own subtree.
     */
    private FragmentSearchBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.appBar = new AppBar(rootView.findViewById(R.id.app_bar));
        this.recyclerSearch = rootView.findViewById(R.id.recycler_search);
        this.layoutLoading = new Row(rootView.findViewById(R.id.layout_loading));
        this.layoutEmpty = new EmptyRow(rootView.findViewById(R.id.layout_empty));
        this.layoutError = new ErrorRow(rootView.findViewById(R.id.layout_error));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to LinearLayout and passed straight to the constructor, which does all
        // the lookups.
        return new FragmentSearchBinding((LinearLayout) root);
    }
}
