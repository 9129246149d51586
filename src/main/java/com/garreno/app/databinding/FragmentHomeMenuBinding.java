/*
 * Inflates fragment_home_menu and binds its views into typed fields, stopping at the first
 * required ID the layout lacks. inflate both inflates and looks up the views, with no separate
 * bind step, so a view inflated elsewhere cannot be wrapped by this class. The header app bar and
 * its toolbar are grouped into a Header holder, while title and list sit directly on the binding.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import util.ViewLookup;

/**
 * Binds fragment_home_menu: the header (app bar with its toolbar), the menu title and the grid of
 * menu items.
 */
public final class FragmentHomeMenuBinding implements ViewBinding {
    /** The header app bar and its toolbar. */
    public static final class Header {
        @NonNull public final AppBarLayout root;
        @NonNull public final MaterialToolbar toolbar;

        /**
         * Package-private, so only inflate creates a Header, and only after both of its views were
         * found.
         */
        Header(@NonNull AppBarLayout root, @NonNull MaterialToolbar toolbar) {
            this.root = root;
            this.toolbar = toolbar;
        }
    }

    @NonNull private final LinearLayout rootView;
    @NonNull public final Header header;
    @NonNull public final TextView title;
    @NonNull public final RecyclerView list;

    private FragmentHomeMenuBinding(@NonNull LinearLayout rootView, @NonNull Header header,
            @NonNull TextView title, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.header = header;
        this.title = title;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params, and
        // attaching is done by hand below; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_home_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // id always holds the ID being looked up, so a break leaves it naming the first missing
        // view; e.g. if toolbar is absent, header was found, id equals R.id.toolbar, and the
        // thrown message names that ID.
        missingId: {
            id = R.id.header;
            AppBarLayout header = (AppBarLayout) ViewLookup.findChildViewById(id, root);
            if (header == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChildViewById(id, root);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewLookup.findChildViewById(id, root);
            if (title == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewLookup.findChildViewById(id, root);
            if (list == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so the layout's top-level element must be one.
            return new FragmentHomeMenuBinding((LinearLayout) root, new Header(header, toolbar), title, list);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
