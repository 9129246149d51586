/*
 * Routes a tap on a comment row's like or reply control to the holder's PostCommentActionListener,
 * keyed by the type set at construction. The two-argument constructor always builds a like
 * handler, and the three-argument one accepts any type. Callbacks run only when the holder has a
 * listener.
 */
package app.postdetail;

import android.view.View;

import com.garreno.persistence.model.PostComment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a comment row; type 0 toggles the like, while other types (the reply buttons
 * of a comment, 1, and of its replies, 2) reply to the comment.
 */
public final class CommentClickListener implements View.OnClickListener {
    public final int type;
    public final PostComment comment;
    public final CommentViewHolder2 holder;

    public CommentClickListener(PostComment comment, CommentViewHolder2 commentViewHolder) {
        this.type = 0;
        this.comment = comment;
        this.holder = commentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        PostComment postComment = this.comment;
        CommentViewHolder2 commentViewHolder = this.holder;
        switch (type) {
            case 0:
                // A null has_like is not equal to TRUE, so an unset flag counts as not liked and
                // leads to onLike.
                if (Intrinsics.areEqual(postComment.getHas_like(), Boolean.TRUE)) {
                    PostCommentActionListener postCommentActionListener = commentViewHolder.listener;
                    if (postCommentActionListener != null) {
                        commentViewHolder.getBindingAdapterPosition();
                        postCommentActionListener.onUnlike(postComment);
                    }
                } else {
                    PostCommentActionListener postCommentActionListener2 = commentViewHolder.listener;
                    if (postCommentActionListener2 != null) {
                        commentViewHolder.getBindingAdapterPosition();
                        postCommentActionListener2.onLike(postComment);
                    }
                }
                // The count update runs even when no listener is attached. It reads has_like again
                // after the callback and uses -1 if the flag is still TRUE, otherwise +1. For
                // example, a comment whose flag is null or false gets a delta of +1.
                CommentViewHolder2.applyLikeDelta(commentViewHolder, commentViewHolder.binding, postComment, Intrinsics.areEqual(postComment.getHas_like(), Boolean.TRUE) ? -1 : 1);
                break;
            case 1:
                PostCommentActionListener postCommentActionListener3 = commentViewHolder.listener;
                if (postCommentActionListener3 != null) {
                    commentViewHolder.getBindingAdapterPosition();
                    postCommentActionListener3.onReply(postComment);
                    break;
                }
                break;
            // Type 1 and every other type behave the same way here, calling onReply with the
            // comment.
            default:
                PostCommentActionListener postCommentActionListener4 = commentViewHolder.listener;
                if (postCommentActionListener4 != null) {
                    commentViewHolder.getBindingAdapterPosition();
                    postCommentActionListener4.onReply(postComment);
                    break;
                }
                break;
        }
    }

    public CommentClickListener(CommentViewHolder2 commentViewHolder, PostComment postComment, int type) {
        this.type = type;
        this.holder = commentViewHolder;
        this.comment = postComment;
    }
}
