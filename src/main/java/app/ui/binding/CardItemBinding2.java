/*
 * Binds the views of a card item layout, and can build itself by inflating that layout and looking
 * each child up by ID. inflate walks a fixed chain of lookups and stops at the first view that is
 * absent, then throws with that view's resource name. Only when the whole chain succeeds does it
 * call the second constructor. The two constructors accept differently typed views for the same
 * fields, which is why several fields are declared as plain View or ViewGroup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

public final class CardItemBinding2 implements LayoutBinding {
    /**
     * A ConstraintLayout when built by the first constructor, the inflated MaterialCardView root
     * when built through inflate.
     */
    @NonNull
    public final ViewGroup root;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Typed View because the first constructor fills it with a TextView and the second with a
     * ProgressBar.
     */
    @NonNull
    public final View progressOverlay;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final View overlay;

    @NonNull
    public final ImageView action;

    /**
     * Likewise a View: a TextView from the first constructor, an ImageButton from the second, so
     * cast only after knowing which one built the binding.
     */
    @NonNull
    public final View addCtaButton;

    /**
     * Takes the root before the card. Java picks the overload by argument types, and a
     * ConstraintLayout as first argument selects this one.
     */
    public CardItemBinding2(@NonNull ConstraintLayout root, @NonNull MaterialCardView card,
            @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull TextView progressOverlay, @NonNull ProgressBar progress, @NonNull View overlay,
            @NonNull ImageView action, @NonNull TextView addCtaButton) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.progressOverlay = progressOverlay;
        this.progress = progress;
        this.overlay = overlay;
        this.action = action;
        this.addCtaButton = addCtaButton;
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflated with attachToRoot false, so the returned view is the layout's own root and not
        // the parent; nothing here adds it to a parent, so the caller must.
        View root = inflater.inflate(R.layout.item_home_hexagon_card, parent, false);
        // Holds the ID of the lookup in progress; after a failed lookup it still names that view,
        // which the error message reports.
        int id;
        // Each found view opens the next lookup, and a null at any step leaves the nesting and
        // reaches the break below. Example: if card, image and title are found but subtitle is
        // null, id remains the subtitle ID and the exception names it.
        missingId: {
            id = R.id.card;
            MaterialCardView card = (MaterialCardView) ViewLookup.findChildViewById(id, root);
            if (card != null) {
                id = R.id.image;
                ImageView image = (ImageView) ViewLookup.findChildViewById(id, root);
                if (image != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewLookup.findChildViewById(id, root);
                    if (title != null) {
                        id = R.id.subtitle;
                        TextView subtitle = (TextView) ViewLookup.findChildViewById(id, root);
                        if (subtitle != null) {
                            id = R.id.progress;
                            ProgressBar progress = (ProgressBar) ViewLookup.findChildViewById(id, root);
                            if (progress != null) {
                                id = R.id.progress_overlay;
                                ProgressBar progressOverlay = (ProgressBar) ViewLookup.findChildViewById(id, root);
                                if (progressOverlay != null) {
                                    id = R.id.addCtaButton;
                                    ImageButton addCtaButton = (ImageButton) ViewLookup.findChildViewById(id, root);
                                    if (addCtaButton != null) {
                                        // This view and textContainer must also be present for
                                        // inflate to succeed.
                                        id = R.id.addCtaHitArea;
                                        FrameLayout addCtaHitArea = (FrameLayout) ViewLookup.findChildViewById(id, root);
                                        if (addCtaHitArea != null) {
                                            id = R.id.loadingOverlay;
                                            View loadingOverlay = ViewLookup.findChildViewById(id, root);
                                            if (loadingOverlay != null) {
                                                id = R.id.textContainer;
                                                LinearLayout textContainer = (LinearLayout) ViewLookup.findChildViewById(id, root);
                                                if (textContainer != null) {
                                                    id = R.id.action;
                                                    ImageView action = (ImageView) ViewLookup.findChildViewById(id, root);
                                                    if (action != null) {
                                                        // The found card goes in the card slot, and the
                                                        // inflated root, cast to MaterialCardView, goes in
                                                        // the root slot; a root of another type throws
                                                        // ClassCastException. loadingOverlay fills the
                                                        // overlay field.
                                                        return new CardItemBinding2(card, (MaterialCardView) root, image,
                                                                title, subtitle, progress, progressOverlay, addCtaButton,
                                                                loadingOverlay, action);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since a complete chain returns above.
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Used by inflate: it takes the card before the root and accepts the ProgressBar and
     * ImageButton types that the lookups produce.
     */
    public CardItemBinding2(@NonNull MaterialCardView card, @NonNull MaterialCardView root,
            @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull ProgressBar progress, @NonNull ProgressBar progressOverlay,
            @NonNull ImageButton addCtaButton, @NonNull View overlay, @NonNull ImageView action) {
        this.card = card;
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.progressOverlay = progressOverlay;
        this.addCtaButton = addCtaButton;
        this.overlay = overlay;
        this.action = action;
    }
}
