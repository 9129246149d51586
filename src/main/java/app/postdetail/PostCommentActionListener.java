/*
 * Callbacks for actions taken on a comment row. The click and menu listeners call them only when a
 * holder's listener is set.
 */
package app.postdetail;

import com.garreno.persistence.model.PostComment;

public interface PostCommentActionListener {
    void onAvatarClick(PostComment postComment);

    void onBlockUser(int userId, PostComment postComment);

    void onDelete(PostComment postComment);

    void onEdit(PostComment postComment);

    void onLike(PostComment postComment);

    void onReply(PostComment postComment);

    void onUnlike(PostComment postComment);

    boolean hasMoreComments();
}
