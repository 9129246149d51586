/*
 * Binds a header row made of an icon and two text lines inside a LinearLayout. bind looks the
 * children up by ID under the given view and throws, naming the first missing one, if any is
 * absent. bind passes variant 0, which the constructor discards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

public final class ItemHeaderBinding implements LayoutBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    // variant tells which layout the binding was built from; it is not stored here
    public ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView title, @NonNull TextView subtitle, int variant) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /** The row itself (rootView), as callers of the other bindings read it. */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run icon, then title, then subtitle, and id keeps the last ID tried, so a missing
     * title yields an exception naming the title ID.
     */
    @NonNull
    public static ItemHeaderBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewLookup.findChildViewById(id, view);
            if (icon != null) {
                // The cast happens only after the icon is found. A view that is not a LinearLayout
                // throws ClassCastException rather than the missing-view message, and only when
                // the icon exists.
                LinearLayout rootView = (LinearLayout) view;
                id = R.id.title;
                TextView title = (TextView) ViewLookup.findChildViewById(id, view);
                if (title != null) {
                    id = R.id.subtitle;
                    TextView subtitle = (TextView) ViewLookup.findChildViewById(id, view);
                    if (subtitle != null) {
                        return new ItemHeaderBinding(rootView, icon, title, subtitle, 0);
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
