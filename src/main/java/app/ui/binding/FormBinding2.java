/*
 * Binds a form layout and can inflate it. inflate creates the view tree and hands its root to
 * bind, which looks up each child by ID, stops at the first missing one and throws with its
 * resource name. The header is wrapped through HeaderBinding.bind and the footer through
 * ItemRowBinding.bindLayout before the constructor stores everything. getRoot returns the
 * CoordinatorLayout root, so the binding can serve androidx ViewBinding callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Holds thirteen views for a form screen, two of them nested bindings: the edit-profile screen
 * (EditProfileFragment), inflated from edit_profile_fragment.
 */
public final class FormBinding2 implements LayoutBinding, androidx.viewbinding.ViewBinding {
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ItemRowBinding footer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final LinearLayout actions;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final HeaderBinding header;

    /**
     * Stores each argument in the field of the same name; header and footer arrive already bound,
     * so this constructor does no lookup of its own.
     */
    public FormBinding2(@NonNull CoordinatorLayout rootView, @NonNull HeaderBinding header,
            @NonNull MaterialCardView card, @NonNull TextView title,
            @NonNull LinearLayout container, @NonNull ComposeView composeView,
            @NonNull LinearLayout actions, @NonNull ItemRowBinding footer,
            @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
            @NonNull ProgressBar progress, @NonNull MaterialButton submitButton,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.header = header;
        this.card = card;
        this.title = title;
        this.container = container;
        this.composeView = composeView;
        this.actions = actions;
        this.footer = footer;
        this.input = input;
        this.inputLayout = inputLayout;
        this.progress = progress;
        this.submitButton = submitButton;
        this.icon = icon;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** Inflates edit_profile_fragment (EditProfileFragment's layout) and binds it. */
    @NonNull
    public static FormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout's own root; with
        // attachToRoot true, LayoutInflater would return the parent instead. When attachToParent
        // is set, the root is then added by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.edit_profile_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static FormBinding2 bind(@NonNull View rootView) {
        // The order of this array is a contract with the constructor call below: found[i] is cast
        // to the type of the argument at that position after rootView. For example, index 6 is the
        // footer and goes through ItemRowBinding.bindLayout, so inserting an ID means shifting
        // every later index there.
        int[] ids = {R.id.edit_profile_header, R.id.edit_profile_card, R.id.edit_profile_title,
                R.id.edit_profile_container, R.id.edit_profile_compose, R.id.edit_profile_actions,
                R.id.edit_profile_footer, R.id.edit_profile_name, R.id.edit_profile_name_layout,
                R.id.edit_profile_progress, R.id.edit_profile_submit, R.id.edit_profile_image};
        View[] found = new View[ids.length];
        // Lookups run in array order and the first null throws, so if both the card and the image
        // are missing, the message names the card.
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewLookup.findChildViewById(ids[i], rootView);
            if (found[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // rootView itself must be a CoordinatorLayout or the cast throws ClassCastException, as
        // does any found view whose class differs from its cast.
        return new FormBinding2((CoordinatorLayout) rootView, HeaderBinding.bind(found[0]),
                (MaterialCardView) found[1], (TextView) found[2], (LinearLayout) found[3],
                (ComposeView) found[4], (LinearLayout) found[5], ItemRowBinding.bindLayout(found[6]),
                (TextInputEditText) found[7], (TextInputLayout) found[8], (ProgressBar) found[9],
                (MaterialButton) found[10], (ImageView) found[11]);
    }
}
