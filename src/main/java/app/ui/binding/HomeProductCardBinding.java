/*
 * Wraps the views of the item_home_product layout so callers reach the card, thumb and no-access
 * mask through typed fields instead of lookups. inflate builds the view tree and adds it to the
 * parent if asked. It then finds each required child by ID and hands them to the constructor. The
 * first ID that is not found stops it with a NullPointerException that names that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.R;
import com.google.android.material.card.MaterialCardView;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binds item_home_product, the product card of a home category row: the card, its thumb
 * (secondView) and the mask laid over products the user has no access to.
 */
public final class HomeProductCardBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView thumb;

    @NonNull
    public final ImageView noAccessMask;

    /** The thumb, under the name the card's image loader reads. */
    @NonNull
    public final View secondView;

    public HomeProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
            @NonNull ImageView thumb, @NonNull ImageView noAccessMask) {
        this.rootView = rootView;
        this.card = card;
        this.thumb = thumb;
        this.noAccessMask = noAccessMask;
        // secondView is the very same ImageView object as thumb, not a copy, so a change made
        // through either field shows on the other.
        this.secondView = thumb;
    }

    @NonNull
    public ConstraintLayout getConstraintRoot() {
        return rootView;
    }

    @NonNull
    public static HomeProductCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which the child lookups and the ConstraintLayout cast below need; adding to the parent
        // is done by hand afterwards.
        View root = inflater.inflate(R.layout.item_home_product, parent, false);
        // With attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // id keeps the ID being sought, so after a break it names the first missing view.
        int id;
        missingId: {
            id = R.id.card;
            MaterialCardView card = (MaterialCardView) ViewLookup.findChildViewById(id, root);
            if (card == null) {
                break missingId;
            }
            id = R.id.thumb;
            ImageView thumb = (ImageView) ViewLookup.findChildViewById(id, root);
            if (thumb == null) {
                break missingId;
            }
            id = R.id.no_access_mask;
            ImageView noAccessMask = (ImageView) ViewLookup.findChildViewById(id, root);
            if (noAccessMask == null) {
                break missingId;
            }
            return new HomeProductCardBinding((ConstraintLayout) root, card, thumb, noAccessMask);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
