/*
 * Holds the views of one of two layouts behind one set of broadly typed fields. The first
 * constructor builds the card layout; the second constructor, or inflate, builds the comment input
 * layout. The getters downcast the fields to the input layout's concrete types, so they assume a
 * binding built for that layout. inflate creates the layout, optionally attaches it, then looks up
 * eight required children in a fixed order and hands them to the second constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class CardItemBinding implements viewbinding.LayoutBinding {
    public final MaterialCardView cardView;

    public final ImageView avatarImage;

    public final FrameLayout frameLayout;

    public final ImageView iconImage;

    public final View dividerView;

    public final View separatorView;

    public final TextView titleText;

    public final ProgressBar progressBar;

    public final ImageView closeImage;

    /**
     * Card variant: dividerView and titleText get plain TextViews here. So getClickableView on
     * this binding throws ClassCastException, and getEditText does too unless that TextView is a
     * TextInputEditText.
     */
    public CardItemBinding(
            MaterialCardView cardView,
            ImageView avatarImage,
            MaterialCardView frameLayout,
            ImageView iconImage,
            TextView dividerView,
            TextView titleText,
            ProgressBar progressBar,
            View separatorView,
            ImageView closeImage
    )
    {
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.frameLayout = frameLayout;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.separatorView = separatorView;
        this.closeImage = closeImage;
    }

    /**
     * Input variant: the parameter order follows inflate's ID array, not the field order. Each
     * value lands in the broadly typed field named by its parameter.
     */
    public CardItemBinding(
            FrameLayout frameLayout,
            FrameLayout dividerView,
            TextInputEditText titleText,
            ImageView avatarImage,
            View separatorView,
            ProgressBar progressBar,
            ImageButton closeImage,
            ImageView iconImage,
            MaterialCardView cardView
    )
    {
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.frameLayout = frameLayout;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.separatorView = separatorView;
        this.closeImage = closeImage;
    }

    /**
     * Input variant for CommentInput: inflates the comment field into parent (attached when
     * attachToParent is true); a missing child throws with its ID name.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, not parent, and the
        // constructor needs that root as frameLayout. Attaching is then done by hand, so a null
        // parent with attachToParent true throws NullPointerException. Because the view is added
        // before the lookups, a later throw leaves it attached.
        View root = inflater.inflate(R.layout.layout_comment_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Position matters: ids[i] becomes the i-th constructor argument. For example, index 1
        // (edit_text) becomes titleText, and index 5 (send_button) becomes closeImage.
        int[] ids = {R.id.clickable_view, R.id.edit_text, R.id.user_avatar, R.id.separator,
                R.id.progress_top, R.id.send_button, R.id.level_badge, R.id.input_card};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The loop stops at the first missing ID in array order, so only that one is named in
            // the message.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(
                        root.getResources().getResourceName(ids[i])));
            }
        }
        return new CardItemBinding((FrameLayout) root, (FrameLayout) views[0],
                (TextInputEditText) views[1], (ImageView) views[2], views[3], (ProgressBar) views[4],
                (ImageButton) views[5], (ImageView) views[6], (MaterialCardView) views[7]);
    }

    /** Input variant: the inflated root. */
    public final FrameLayout getRoot() {
        return frameLayout;
    }

    /** Input variant: the overlay that takes taps while typing is blocked. */
    public final FrameLayout getClickableView() {
        return (FrameLayout) dividerView;
    }

    /** Input variant: the comment text field. */
    public final TextInputEditText getEditText() {
        return (TextInputEditText) titleText;
    }

    /** Input variant: the progress bar shown while a comment is sent. */
    public final ProgressBar getProgressTop() {
        return progressBar;
    }

    /** Input variant: the signed-in user's avatar. */
    public final ImageView getUserAvatar() {
        return avatarImage;
    }

    /** Input variant: the user's gamification level badge. */
    public final ImageView getLevelBadge() {
        return iconImage;
    }
}
