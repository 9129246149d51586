/*
 * Keeps a comment row's binding together with its click listener and adapter, and supplies static
 * helpers for the like control. applyLikeDelta changes a comment's stored like count and liked
 * flag, then hands the comment to bindLikeState, which redraws the like icon and count text.
 * bindLikeState works on either a CommentItemBinding2 or an ImageTextBinding and draws the same
 * state into each; any other binding type is left as it is.
 */
package app.postdetail;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CommentItemBinding2;
import app.ui.binding.ImageTextBinding;
import viewbinding.LayoutBinding;
import app.util.media.AppUtils;

import com.garreno.app.ui.main.community.post_detail_v2.CommentsListAdapter;
import com.garreno.persistence.model.PostComment;

public final class CommentViewHolder2 extends RecyclerView.ViewHolder {
    public final CommentItemBinding2 binding;
    public final PostCommentActionListener listener;
    public final CommentsListAdapter fragment;

    public CommentViewHolder2(CommentsListAdapter adapter, PostCommentActionListener postCommentActionListener, CommentItemBinding2 commentItemBinding) {
        super(commentItemBinding.root);
        this.fragment = adapter;
        this.listener = postCommentActionListener;
        this.binding = commentItemBinding;
    }

    /**
     * Adds i to the like count, taking a missing count as 0, then clamps the result at 0 so it
     * never goes negative. The liked flag becomes true only when i is exactly 1, and any other
     * delta marks the comment unliked. Example: count 4 and i = 1 gives 5, liked; count null and i
     * = -1 gives -1, clamped to 0, unliked. The icon animates only when the result is liked.
     */
    public static final void applyLikeDelta(CommentViewHolder2 commentViewHolder2, LayoutBinding layoutBinding, PostComment postComment, int i) {
        commentViewHolder2.getClass();
        Integer num = postComment.getLikes_count();
        postComment.setLikes_count(Integer.valueOf((num != null ? num.intValue() : 0) + i));
        Integer num2 = postComment.getLikes_count();
        if (num2 == null) {
            num2 = 0;
        }
        postComment.setLikes_count(Integer.valueOf(Math.max(num2.intValue(), 0)));
        postComment.setHas_like(Boolean.valueOf(i == 1));
        bindLikeState(layoutBinding, postComment, true);
        postComment.getLikes_count();
    }

    /**
     * Only a has_like of exactly TRUE counts as liked, so null draws the unliked icon. A null
     * count sets the text to null rather than to 0.
     */
    public static void bindLikeState(LayoutBinding layoutBinding, PostComment postComment, boolean animate) {
        String str;
        if (layoutBinding instanceof CommentItemBinding2) {
            CommentItemBinding2 commentItemBinding2 = (CommentItemBinding2) layoutBinding;
            commentItemBinding2.likeBtn.setImageResource(kotlin.jvm.internal.Intrinsics.areEqual(postComment.getHas_like(), Boolean.TRUE) ? 2131230975 : 2131230974);
            Integer num = postComment.getLikes_count();
            if (num != null) {
                str = AppUtils.formatCount(num.intValue(), false);
            } else {
                str = null;
            }
            commentItemBinding2.likesCountText.setText(str);
            // The icon animates only for a liked comment and only when the caller asks, so plain
            // rebinds stay still.
            if (kotlin.jvm.internal.Intrinsics.areEqual(postComment.getHas_like(), Boolean.TRUE) && animate) {
                ImageView likeButton = commentItemBinding2.likeBtn;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(likeButton, "likeBtn");
                AppUtils.animateScale(likeButton, 1.3f);
                return;
            }
            return;
        }
        if (layoutBinding instanceof ImageTextBinding) {
            ImageTextBinding imageTextBinding = (ImageTextBinding) layoutBinding;
            imageTextBinding.imageView.setImageResource(kotlin.jvm.internal.Intrinsics.areEqual(postComment.getHas_like(), Boolean.TRUE) ? 2131230975 : 2131230974);
            Integer num = postComment.getLikes_count();
            if (num != null) {
                str = AppUtils.formatCount(num.intValue(), false);
            } else {
                str = null;
            }
            imageTextBinding.textView.setText(str);
            if (kotlin.jvm.internal.Intrinsics.areEqual(postComment.getHas_like(), Boolean.TRUE) && animate) {
                ImageView likeButton = imageTextBinding.imageView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(likeButton, "likeBtn");
                AppUtils.animateScale(likeButton, 1.3f);
            }
        }
    }
}
