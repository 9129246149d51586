/*
 * Holds the fifteen views of a post-detail comment row, root included, all passed in already
 * found; it only groups them for the code that fills the row. It serves both the androidx
 * ViewBinding interface and the app's LayoutBinding. It has no inflate or bind of its own, so
 * whoever builds it must look the views up and pass them in constructor order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_post_comment, a comment of the post detail (built by CommentsListAdapter): the
 * author's avatar, name, badge and level, the text and its age, the like button and count, the
 * reply and options buttons, and the layout its replies are added to.
 */
public final class CommentItemBinding2 implements ViewBinding, viewbinding.LayoutBinding {
    public final ConstraintLayout root;
    public final TextView commentTimeTxt;
    public final ImageView commentUserAvatar;
    public final ImageView likeBtn;
    public final TextView levelTxt;
    public final ImageView levelBadge;
    public final LinearLayoutCompat commentLikeContainer;
    public final TextView likesCountText;
    public final ImageView optionsBtn;
    public final LinearLayout comments;
    public final TextView replyBtn;
    public final View commentSeparator;
    public final TextView commentTxt;
    public final TextView commentUserName;
    public final ImageView verifiedIcon;

    /**
     * Assigns each argument to its field with no checks, so a null passed here stays null until a
     * caller touches that view. Argument order is the only guard against swapping two views of the
     * same type, such as the many TextViews.
     */
    public CommentItemBinding2(ConstraintLayout root, TextView commentTimeTxt, ImageView commentUserAvatar, ImageView likeBtn,
            TextView levelTxt, ImageView levelBadge, LinearLayoutCompat commentLikeContainer, TextView likesCountText,
            ImageView optionsBtn, LinearLayout comments, TextView replyBtn, View commentSeparator, TextView commentTxt,
            TextView commentUserName, ImageView verifiedIcon) {
        this.root = root;
        this.commentTimeTxt = commentTimeTxt;
        this.commentUserAvatar = commentUserAvatar;
        this.likeBtn = likeBtn;
        this.levelTxt = levelTxt;
        this.levelBadge = levelBadge;
        this.commentLikeContainer = commentLikeContainer;
        this.likesCountText = likesCountText;
        this.optionsBtn = optionsBtn;
        this.comments = comments;
        this.replyBtn = replyBtn;
        this.commentSeparator = commentSeparator;
        this.commentTxt = commentTxt;
        this.commentUserName = commentUserName;
        this.verifiedIcon = verifiedIcon;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the row's root
     * layout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
