/*
 * Handles taps on a comment's overflow and like controls. Types 0 and 1 open a PopupMenu anchored
 * on the tapped view, decide which of its first four items to show from the comment author and the
 * adapter's SessionManager2, and pass item clicks to a CommentMenuItemListener of the same type.
 * Any other type toggles the like and applies the count change to the ImageTextBinding held as
 * owner.
 */
package app.postdetail;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.ui.binding.ImageTextBinding;
import com.garreno.app.ui.main.community.post_detail_v2.CommentsListAdapter;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.User;
import kotlin.jvm.internal.Intrinsics;
import app.session.SessionManager2;

public final class CommentMenuClickListener implements View.OnClickListener {
    /**
     * Either a CommentsListAdapter (types 0 and 1) or an ImageTextBinding (other types). Each
     * branch casts it to the class it expects, so a mismatch throws ClassCastException.
     */
    public final Object owner;
    public final int type;
    public final PostComment comment;
    public final CommentViewHolder2 holder;

    /**
     * Builds the like handler and fixes type 2, so onClick takes the default branch with this
     * binding.
     */
    public CommentMenuClickListener(PostComment postComment, CommentViewHolder2 commentViewHolder, ImageTextBinding imageTextBinding) {
        this.type = 2;
        this.comment = postComment;
        this.holder = commentViewHolder;
        this.owner = imageTextBinding;
    }

    public CommentMenuClickListener(CommentViewHolder2 commentViewHolder, PostComment postComment, CommentsListAdapter commentsListAdapter, int type) {
        this.type = type;
        this.holder = commentViewHolder;
        this.comment = postComment;
        this.owner = commentsListAdapter;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        CommentViewHolder2 commentViewHolder = this.holder;
        PostComment postComment = this.comment;
        Object obj = this.owner;
        switch (type) {
            case 0:
                CommentsListAdapter commentsListAdapter = (CommentsListAdapter) obj;
                PopupMenu popupMenu = new PopupMenu(commentViewHolder.itemView.getContext(), view);
                popupMenu.inflate(2131689472);
                // Item 0 shows when the author id equals the session user id or the session is an
                // admin. With session user 7, a comment by author 7 shows it, while a comment by
                // author 9 shows it only for admins.
                MenuItem menuItem = popupMenu.getMenu().getItem(0);
                User appuser = postComment.getAppuser();
                boolean isOwnComment = Intrinsics.areEqual(appuser != null ? appuser.getId() : null, commentsListAdapter.sessionManager.getUserId());
                SessionManager2 sessionManager = commentsListAdapter.sessionManager;
                menuItem.setVisible(isOwnComment || sessionManager.isAdmin());
                // Items 1 to 3 follow the reverse rule and show only when the author id differs
                // from the session user id. A comment with no appuser compares a null id.
                MenuItem menuItem2 = popupMenu.getMenu().getItem(1);
                User appuser2 = postComment.getAppuser();
                menuItem2.setVisible(!Intrinsics.areEqual(appuser2 != null ? appuser2.getId() : null, sessionManager.getUserId()));
                MenuItem menuItem3 = popupMenu.getMenu().getItem(2);
                User appuser3 = postComment.getAppuser();
                menuItem3.setVisible(!Intrinsics.areEqual(appuser3 != null ? appuser3.getId() : null, sessionManager.getUserId()));
                MenuItem menuItem4 = popupMenu.getMenu().getItem(3);
                User appuser4 = postComment.getAppuser();
                menuItem4.setVisible(!Intrinsics.areEqual(appuser4 != null ? appuser4.getId() : null, sessionManager.getUserId()));
                // The item listener receives this holder and comment, with type 0 matching this
                // branch.
                popupMenu.setOnMenuItemClickListener(new CommentMenuItemListener(commentViewHolder, postComment, 0));
                popupMenu.show();
                break;
            // Works the same as type 0, except that item clicks go to a CommentMenuItemListener of
            // type 1.
            case 1:
                CommentsListAdapter commentsListAdapter2 = (CommentsListAdapter) obj;
                PopupMenu popupMenu2 = new PopupMenu(commentViewHolder.itemView.getContext(), view);
                popupMenu2.inflate(2131689472);
                MenuItem menuItem5 = popupMenu2.getMenu().getItem(0);
                User appuser5 = postComment.getAppuser();
                boolean isOwnComment2 = Intrinsics.areEqual(appuser5 != null ? appuser5.getId() : null, commentsListAdapter2.sessionManager.getUserId());
                SessionManager2 sessionManager2 = commentsListAdapter2.sessionManager;
                menuItem5.setVisible(isOwnComment2 || sessionManager2.isAdmin());
                MenuItem menuItem6 = popupMenu2.getMenu().getItem(1);
                User appuser6 = postComment.getAppuser();
                menuItem6.setVisible(!Intrinsics.areEqual(appuser6 != null ? appuser6.getId() : null, sessionManager2.getUserId()));
                MenuItem menuItem7 = popupMenu2.getMenu().getItem(2);
                User appuser7 = postComment.getAppuser();
                menuItem7.setVisible(!Intrinsics.areEqual(appuser7 != null ? appuser7.getId() : null, sessionManager2.getUserId()));
                MenuItem menuItem8 = popupMenu2.getMenu().getItem(3);
                User appuser8 = postComment.getAppuser();
                menuItem8.setVisible(!Intrinsics.areEqual(appuser8 != null ? appuser8.getId() : null, sessionManager2.getUserId()));
                popupMenu2.setOnMenuItemClickListener(new CommentMenuItemListener(commentViewHolder, postComment, 1));
                popupMenu2.show();
                break;
            default:
                // The owner must be an ImageTextBinding here, as set by the three-argument
                // constructor.
                ImageTextBinding viewBinding = (ImageTextBinding) obj;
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
                // The delta comes from the current has_like after the callback: -1 if it is TRUE,
                // and +1 for false or null. It is applied to the owner binding rather than to the
                // holder's own binding.
                CommentViewHolder2.applyLikeDelta(commentViewHolder, viewBinding, postComment, Intrinsics.areEqual(postComment.getHas_like(), Boolean.TRUE) ? -1 : 1);
                break;
        }
    }
}
