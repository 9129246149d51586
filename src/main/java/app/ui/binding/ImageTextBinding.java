/*
 * Binds a reply row by looking up eleven children by resource ID and keeping them in final fields
 * along with the root. bind runs the lookups and builds a rootless instance through the public
 * constructor. It then copies that instance into the private constructor to attach the root,
 * because root is final and the public constructor cannot set it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * A reply row under a comment of the post detail (lyt_holder_comment_item, read by bind()): its
 * like button and count (imageView, textView, as CommentViewHolder2.bindLikeState reads them) and
 * the parts the comment list fills.
 */
public final class ImageTextBinding implements viewbinding.LayoutBinding {

    public final ImageView imageView;
    public final TextView textView;

    public final View root;
    public final TextView commentTimeTxt;
    public final ImageView commentUserAvatar;
    public final ImageView levelBadge;
    public final LinearLayoutCompat commentLikeContainer;
    public final ImageView optionsBtn;
    public final TextView replyBtn;
    public final TextView commentTxt;
    public final TextView commentUserName;
    public final ImageView verifiedIcon;

    /**
     * The parameter names do not match the fields they fill. For example, fourthView goes to
     * imageView, seventhView to textView, and the parameter called textView to replyBtn. root is
     * null for every instance built here.
     */
    public ImageTextBinding(
            TextView firstView,
            ImageView secondView,
            ImageView imageView,
            ImageView fourthView,
            LinearLayoutCompat fifthView,
            TextView seventhView,
            ImageView eighthView,
            TextView textView,
            TextView secondTextView,
            TextView thirdTextView,
            ImageView ninthView
    )
    {
        this.imageView = fourthView;
        this.textView = seventhView;
        this.root = null;
        this.commentTimeTxt = firstView;
        this.commentUserAvatar = secondView;
        this.levelBadge = imageView;
        this.commentLikeContainer = fifthView;
        this.optionsBtn = eighthView;
        this.replyBtn = textView;
        this.commentTxt = secondTextView;
        this.commentUserName = thirdTextView;
        this.verifiedIcon = ninthView;
    }

    /**
     * Copies each view reference from views and adds root, so the result shares its views with
     * views.
     */
    private ImageTextBinding(View root, ImageTextBinding views) {
        this.root = root;
        this.imageView = views.imageView;
        this.textView = views.textView;
        this.commentTimeTxt = views.commentTimeTxt;
        this.commentUserAvatar = views.commentUserAvatar;
        this.levelBadge = views.levelBadge;
        this.commentLikeContainer = views.commentLikeContainer;
        this.optionsBtn = views.optionsBtn;
        this.replyBtn = views.replyBtn;
        this.commentTxt = views.commentTxt;
        this.commentUserName = views.commentUserName;
        this.verifiedIcon = views.verifiedIcon;
    }

    /** Binds an inflated lyt_holder_comment_item; a missing view throws with its id name. */
    public static ImageTextBinding bind(View view) {
        // Order matters: found[i] becomes the i-th constructor argument. So like_btn (index 3)
        // ends up in imageView, and likes_count_text (index 5) ends up in textView.
        int[] ids = {com.garreno.app.R.id.comment_date, com.garreno.app.R.id.comment_user_avatar, com.garreno.app.R.id.like_image,
                com.garreno.app.R.id.like_btn, com.garreno.app.R.id.like_layout, com.garreno.app.R.id.likes_count_text,
                com.garreno.app.R.id.options_btn, com.garreno.app.R.id.replies_text, com.garreno.app.R.id.txt_comment,
                com.garreno.app.R.id.user_name, com.garreno.app.R.id.user_verified};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = util.ViewLookup.findChildViewById(ids[i], view);
            // The loop stops at the first missing ID in array order, so that is the only one
            // named. For example, a row lacking both like_btn and user_name reports like_btn.
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        ImageTextBinding views = new ImageTextBinding((TextView) found[0], (ImageView) found[1], (ImageView) found[2], (ImageView) found[3],
                (LinearLayoutCompat) found[4], (TextView) found[5], (ImageView) found[6], (TextView) found[7], (TextView) found[8],
                (TextView) found[9], (ImageView) found[10]);
        // Only this copy carries the root; the intermediate instance is not returned.
        return new ImageTextBinding(view, views);
    }


}
