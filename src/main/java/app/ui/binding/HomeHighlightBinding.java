/*
 * Binds one home carousel highlight page from whichever of two layouts the caller passes by
 * resource ID. inflate inflates against parent without attaching, then finds five children in a
 * fixed order inside a labeled block. The first null result breaks out of the block to a throw
 * naming that ID, and only a complete set reaches the constructor. The field types are loose
 * enough to hold the views of both layouts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binds one highlight page of the home carousel, from item_home_carousel_cards (CoordinatorLayout
 * root, AppCompatButton) or item_home_carousel_card_cards (ConstraintLayout root, MaterialButton):
 * image, title, subtitle, the first (live) button and the second button.
 */
public final class HomeHighlightBinding implements LayoutBinding {
    /**
     * ViewGroup rather than a specific layout class, because one layout's root is a
     * CoordinatorLayout and the other's a ConstraintLayout.
     */
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Typed as View and found without a cast, so either layout's button class fits.
     */
    @NonNull
    public final View liveButton;

    /**
     * Cast to TextView, which both AppCompatButton and MaterialButton extend, so either layout
     * binds.
     */
    @NonNull
    public final TextView secondButton;

    public HomeHighlightBinding(@NonNull ViewGroup rootView, @NonNull ImageView image,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull View liveButton,
            @NonNull TextView secondButton) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.liveButton = liveButton;
        this.secondButton = secondButton;
    }

    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    /** layout is R.layout.item_home_carousel_cards or R.layout.item_home_carousel_card_cards. */
    @NonNull
    public static HomeHighlightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, int layout) {
        // Nothing attaches the root here or later, so the returned page is unattached; parent only
        // supplies layout parameters.
        View root = inflater.inflate(layout, parent, false);
        int id;
        // Breaking out of this label skips the return and lands on the throw with id still set to
        // the failed lookup; a layout without second_button passes four checks and throws naming
        // R.id.second_button.
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewLookup.findChildViewById(id, root);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewLookup.findChildViewById(id, root);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewLookup.findChildViewById(id, root);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.live_button;
            View liveButton = ViewLookup.findChildViewById(id, root);
            if (liveButton == null) {
                break missingId;
            }
            id = R.id.second_button;
            TextView secondButton = (TextView) ViewLookup.findChildViewById(id, root);
            if (secondButton == null) {
                break missingId;
            }
            return new HomeHighlightBinding((ViewGroup) root, image, title, subtitle, liveButton, secondButton);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
