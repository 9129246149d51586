/*
 * Collects the thirteen views of create_post_fragment into public final fields, wrapping the
 * toolbar and header in small holder classes. inflate does all the work: it builds the tree,
 * resolves each ID from one array in order, stops at the first missing one, and passes the found
 * views to the constructor. The constructor then casts them by position. The array order in
 * inflate and the constructor's indices form one contract.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of create_post_fragment (CreatePostFragment): toolbar, header, the text with its hint and
 * title, the topic field, the image block with its upload spinner, the notify box, the fixed
 * (cast) block and the publish button.
 */
public final class CreatePostFragmentBinding implements ViewBinding {
    /** A block seen as a whole (header). */
    public static final class Block {
        public final View root;

        /**
         * Package-private, so only code in this package creates a Block; the same holds for
         * Toolbar.
         */
        Block(View root) {
            this.root = root;
        }
    }

    /** The toolbar block. */
    public static final class Toolbar {
        public final MaterialToolbar toolbar;

        Toolbar(MaterialToolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    public final View root;
    public final Toolbar toolbarBinding;
    public final Block headerBinding;
    public final TextView titleText;
    public final TextView hintText;
    public final EditText descEdt;
    public final TextInputLayout tagInput;
    public final TextInputEditText tagEdt;
    public final View mediaLayout;
    public final ImageView postImage;
    public final View loadingUpload;
    public final CheckBox checkboxNotify;
    public final View fixedLayout;
    public final Button publishBtn;

    /**
     * v must hold the views in the order of the ids array in inflate: index 0 the toolbar up to
     * index 12 the publish button. Each cast follows that order, so reordering either side puts a
     * view in the wrong field or throws ClassCastException.
     */
    private CreatePostFragmentBinding(View root, View[] v) {
        this.root = root;
        this.toolbarBinding = new Toolbar((MaterialToolbar) v[0]);
        this.headerBinding = new Block(v[1]);
        this.titleText = (TextView) v[2];
        this.hintText = (TextView) v[3];
        this.descEdt = (EditText) v[4];
        this.tagInput = (TextInputLayout) v[5];
        this.tagEdt = (TextInputEditText) v[6];
        this.mediaLayout = v[7];
        this.postImage = (ImageView) v[8];
        this.loadingUpload = v[9];
        this.checkboxNotify = (CheckBox) v[10];
        this.fixedLayout = v[11];
        this.publishBtn = (Button) v[12];
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CreatePostFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root searched below; a true
        // attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.create_post_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The position of each ID here fixes its index in views and so its field; keep this list
        // and the constructor's indices aligned.
        int[] ids = {R.id.create_post_toolbar, R.id.create_post_header, R.id.create_post_title, R.id.create_post_hint,
                R.id.create_post_desc, R.id.create_post_tag_input, R.id.create_post_tag, R.id.create_post_media,
                R.id.create_post_image, R.id.create_post_upload_loading, R.id.create_post_notify, R.id.create_post_fixed,
                R.id.create_post_publish};
        View[] views = new View[ids.length];
        // Lookups run in array order, so the first null aborts with that ID's name and later IDs
        // go unchecked. Example: if create_post_image is absent, indices 0 to 7 were found and the
        // message names create_post_image.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new CreatePostFragmentBinding(view, views);
    }
}
