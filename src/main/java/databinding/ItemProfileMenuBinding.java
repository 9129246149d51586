/*
 * Inflates item_profile_menu and binds its icon and title, throwing when either one is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binding of item_profile_menu: one row of the profile menu, an icon and a title.
 */
public final class ItemProfileMenuBinding implements LayoutBinding, androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;

    public ItemProfileMenuBinding(@NonNull LinearLayout root, ImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemProfileMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the view is added by hand only when attachToParent is true,
        // which then needs a non-null parent.
        View view = inflater.inflate(R.layout.item_profile_menu, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is updated before each lookup, so the throw below names the first view that was not
        // found.
        int id = R.id.profile_menu_icon;
        ImageView icon = (ImageView) ViewLookup.findChildViewById(id, view);
        if (icon != null) {
            id = R.id.profile_menu_title;
            TextView title = (TextView) ViewLookup.findChildViewById(id, view);
            if (title != null) {
                // The only success path; the row's root must be a LinearLayout.
                return new ItemProfileMenuBinding((LinearLayout) view, icon, title);
            }
        }
        // Reached when icon or title is null; if icon is missing, the title is never looked up,
        // and the message names the icon's ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
