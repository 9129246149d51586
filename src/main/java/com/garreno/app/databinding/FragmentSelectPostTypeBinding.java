/*
 * Inflates fragment_select_post_type and binds its toolbar and two choice views in one pass. The
 * IDs are kept in an array and looked up in a loop, and the resulting array is unpacked by
 * position into the constructor, which wraps the toolbar in a Header.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_select_post_type (SelectPostTypeFragment): the toolbar and the two post-type
 * choices (first: video, second: text post).
 */
public final class FragmentSelectPostTypeBinding implements ViewBinding {
    /** The toolbar block. */
    public static final class Header {
        public final MaterialToolbar toolbar;

        Header(MaterialToolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    public final View root;
    public final Header header;
    public final View firstTypeLayout;
    public final View secondTypeLayout;

    private FragmentSelectPostTypeBinding(View root, MaterialToolbar toolbar, View firstTypeLayout, View secondTypeLayout) {
        this.root = root;
        this.header = new Header(toolbar);
        this.firstTypeLayout = firstTypeLayout;
        this.secondTypeLayout = secondTypeLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentSelectPostTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_select_post_type, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The order of ids fixes the indices read below, with 0 the toolbar and 1 and 2 the two
        // choices; reordering one without the other mismatches them.
        int[] ids = {R.id.select_post_type_toolbar, R.id.select_post_type_first, R.id.select_post_type_second};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Throws at the first absent ID, e.g. at i = 1 when select_post_type_first is missing,
            // after the toolbar was found.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Only views[0] is cast, to MaterialToolbar; the two choice views stay plain View.
        return new FragmentSelectPostTypeBinding(view, (MaterialToolbar) views[0], views[1], views[2]);
    }
}
