package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Has two layouts in one type; fields are declared with wide types because each constructor fills
 * them from different widget kinds.
 */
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
     * Card variant: frameLayout holds a MaterialCardView and dividerView holds a TextView.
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
     * Input variant: arguments come in another order, cardView is last, dividerView is a
     * FrameLayout and titleText is a TextInputEditText.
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


}
