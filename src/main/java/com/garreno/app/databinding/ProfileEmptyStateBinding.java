/*
 * Provides typed access to an icon and two text views of profile_empty_state under a LinearLayout
 * root. inflate builds the view and passes it to bind. bind also accepts a view inflated
 * elsewhere, as long as it has the three IDs under it.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garreno.app.R;
import util.ViewLookup;

/**
 * Binding of profile_empty_state: an icon with a title and a subtitle, shown where a list has no items.
 */
public final class ProfileEmptyStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private ProfileEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static ProfileEmptyStateBinding bind(@NonNull View rootView) {
        // The last ID tried, kept for the message once a break leaves the labeled block.
        int id;
        missingId: {
            id = R.id.empty_icon;
            ImageView icon = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (icon == null) {
                break missingId;
            }
            id = R.id.empty_title;
            TextView title = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }
            // Checked last: if the icon and title exist but empty_subtitle does not, the message
            // names empty_subtitle.
            id = R.id.empty_subtitle;
            TextView subtitle = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (subtitle == null) {
                break missingId;
            }
            // rootView must itself be a LinearLayout for this cast, whatever its three children
            // are.
            return new ProfileEmptyStateBinding((LinearLayout) rootView, icon, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
