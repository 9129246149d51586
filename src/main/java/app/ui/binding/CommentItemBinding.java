/*
 * Binds a comment row whose root is a FrameLayout by finding eleven child views in a fixed order
 * with nested null checks. Each step sets missingId before its lookup, so a failure at any depth
 * falls through to the single throw, which names the first missing child. Two children are only
 * checked for presence. The root fills both rootLayout and frameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.card.MaterialCardView;

public final class CommentItemBinding implements viewbinding.LayoutBinding {
    public final FrameLayout rootLayout;

    public final ImageView avatarImage;

    public final CommentInput commentInput;

    public final TextView nameText;

    public final ImageView likeImage;

    public final TextView likeCountText;

    public final ConstraintLayout actionLayout;

    /**
     * When built by bind, this is the same view as rootLayout, because bind passes the root for
     * both.
     */
    public final FrameLayout frameLayout;
    public final ConstraintLayout footerLayout;

    public final TextView timeText;
    public final TextView dateText;


    /**
     * Stores each argument as given, with no checks.
     */
    public CommentItemBinding(FrameLayout rootLayout,
                               ImageView avatarImage,
                               CommentInput commentInput,
                               TextView nameText,
                               ImageView likeImage,
                               TextView likeCountText,
                               ConstraintLayout actionLayout,
                               FrameLayout frameLayout,
                               ConstraintLayout footerLayout,
                               TextView timeText,
                               TextView dateText
    )
    {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.commentInput = commentInput;
        this.nameText = nameText;
        this.likeImage = likeImage;
        this.likeCountText = likeCountText;
        this.actionLayout = actionLayout;
        this.frameLayout = frameLayout;
        this.footerLayout = footerLayout;
        this.timeText = timeText;
        this.dateText = dateText;
    }

    /**
     * The root is cast to FrameLayout only after the first eight lookups succeed. So a missing
     * child is reported before a wrong root type could raise ClassCastException.
     */
    public static CommentItemBinding bind(View view) {
        // Holds the ID of the child looked up last, reported if it is missing
        int missingId = 2131362102;
        ImageView firstView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362102);

        if (firstView != null) {
            missingId = 2131362112;
            CommentInput secondView = (CommentInput) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362112);
            if (secondView != null) {
                missingId = 2131362115;
                TextView thirdView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362115);
                if (thirdView != null) {
                    missingId = 2131362117;
                    // The child with this ID must exist and be a MaterialCardView, but it is only
                    // tested for presence and is not kept in any field.
                    if ((MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362117) != null) {
                        missingId = 2131362118;
                        ImageView fifthView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362118);
                        if (fifthView != null) {
                            missingId = 2131362185;
                            TextView sixthView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362185);
                            if (sixthView != null) {
                                missingId = 2131362240;
                                final ConstraintLayout seventhView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362240);
                                if (seventhView != null) {
                                    missingId = 2131362245;
                                    // Likewise, this is a required TextView that is checked for
                                    // presence but not kept.
                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362245) != null) {
                                        final FrameLayout rootLayout = (FrameLayout) view;
                                        missingId = 2131362875;
                                        final ConstraintLayout ninthView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362875);
                                        if (ninthView != null) {
                                            missingId = 2131362876;
                                            TextView tenthView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362876);
                                            if (tenthView != null) {
                                                missingId = 2131363135;
                                                TextView eleventhView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363135);
                                                if (eleventhView != null) {
                                                    // The argument order maps lookups to fields: first
                                                    // to avatarImage, second to commentInput, third to
                                                    // nameText, fifth to likeImage, sixth to
                                                    // likeCountText, seventh to actionLayout, ninth to
                                                    // footerLayout, tenth to timeText and eleventh to
                                                    // dateText.
                                                    return new CommentItemBinding(rootLayout, firstView, secondView, thirdView, fifthView, sixthView, seventhView, rootLayout, ninthView, tenthView, eleventhView);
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

        // Reached whenever any lookup returned null. For example, if the first three children
        // exist but the fourth does not, missingId still holds the fourth ID, and getResourceName
        // turns it into the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(missingId)
        ));
    }
}
