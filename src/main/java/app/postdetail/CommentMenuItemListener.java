/*
 * Acts on items picked from a popup menu, and type chooses the target. Types 0 and 1 behave the
 * same: the owner is a CommentViewHolder2, the payload is the PostComment, and each known item id
 * maps to one PostCommentActionListener callback. Any other type treats the owner as a
 * PostDetailFragmentV2 and the payload as a Post, and each known id opens a confirmation dialog
 * whose positive button carries the action. Unknown ids return false, which reports the click as
 * not handled.
 */
package app.postdetail;

import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.User;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import dialogs.CancelClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class CommentMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final Object owner;
    /**
     * Typed as Parcelable so that one field can carry either a PostComment or a Post; each branch
     * casts it for its type.
     */
    public final Parcelable payload;
    public final int type;

    /**
     * Owner and payload are untyped, so their classes must match the type, because each branch
     * casts them.
     */
    public CommentMenuItemListener(Object obj, Parcelable parcelable, int type) {
        this.type = type;
        this.owner = obj;
        this.payload = parcelable;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.type) {
            case 0:
                // These casts assume the owner and payload passed by CommentMenuClickListener; any
                // other classes throw ClassCastException.
                CommentViewHolder2 commentViewHolder = (CommentViewHolder2) this.owner;
                PostComment postComment = (PostComment) this.payload;
                int itemId = menuItem.getItemId();
                // When the holder has no listener, a known id still returns true, so the click
                // counts as handled even though no callback runs.
                if (itemId == 2131362877) {
                    PostCommentActionListener postCommentActionListener = commentViewHolder.listener;
                    if (postCommentActionListener != null) {
                        postCommentActionListener.onReply(postComment);
                    }
                } else {
                    if (itemId == 2131362879) {
                        PostCommentActionListener postCommentActionListener2 = commentViewHolder.listener;
                        if (postCommentActionListener2 != null) {
                            User appuser = postComment.getAppuser();
                            if (appuser != null) {
                                appuser.getId();
                            }
                            postCommentActionListener2.onEdit(postComment);
                        }
                        // Returning true consumes the click, so the popup does not pass it on.
                        return true;
                    }
                    // onBlockUser receives the author id, or 0 when the comment has no appuser or
                    // the appuser has no id.
                    if (itemId == 2131362000) {
                        PostCommentActionListener postCommentActionListener3 = commentViewHolder.listener;
                        if (postCommentActionListener3 != null) {
                            User appuser2 = postComment.getAppuser();
                            Integer id = appuser2 != null ? appuser2.getId() : null;
                            postCommentActionListener3.onBlockUser(id != null ? id.intValue() : 0, postComment);
                        }
                        return true;
                    }
                    if (itemId == 2131362239) {
                        PostCommentActionListener postCommentActionListener4 = commentViewHolder.listener;
                        if (postCommentActionListener4 != null) {
                            commentViewHolder.getBindingAdapterPosition();
                            postCommentActionListener4.onDelete(postComment);
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            // Identical to type 0, and it keeps the value passed by the type 1 branch of
            // CommentMenuClickListener.
            case 1:
                CommentViewHolder2 commentViewHolder2 = (CommentViewHolder2) this.owner;
                PostComment postComment2 = (PostComment) this.payload;
                int itemId2 = menuItem.getItemId();
                if (itemId2 == 2131362877) {
                    PostCommentActionListener postCommentActionListener5 = commentViewHolder2.listener;
                    if (postCommentActionListener5 != null) {
                        postCommentActionListener5.onReply(postComment2);
                    }
                } else {
                    if (itemId2 == 2131362879) {
                        PostCommentActionListener postCommentActionListener6 = commentViewHolder2.listener;
                        if (postCommentActionListener6 != null) {
                            User appuser3 = postComment2.getAppuser();
                            if (appuser3 != null) {
                                appuser3.getId();
                            }
                            postCommentActionListener6.onEdit(postComment2);
                        }
                        return true;
                    }
                    if (itemId2 == 2131362000) {
                        PostCommentActionListener postCommentActionListener7 = commentViewHolder2.listener;
                        if (postCommentActionListener7 != null) {
                            User appuser4 = postComment2.getAppuser();
                            Integer id2 = appuser4 != null ? appuser4.getId() : null;
                            postCommentActionListener7.onBlockUser(id2 != null ? id2.intValue() : 0, postComment2);
                        }
                        return true;
                    }
                    if (itemId2 == 2131362239) {
                        PostCommentActionListener postCommentActionListener8 = commentViewHolder2.listener;
                        if (postCommentActionListener8 != null) {
                            commentViewHolder2.getBindingAdapterPosition();
                            postCommentActionListener8.onDelete(postComment2);
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            default:
                // The owner must be a PostDetailFragmentV2 and the payload a Post; otherwise these
                // casts throw before the null checks run.
                PostDetailFragmentV2 postDetailFragmentV2 = (PostDetailFragmentV2) this.owner;
                Post post = (Post) this.payload;
                int initTrigger = PostDetailFragmentV2.classInitTrigger;
                // Both must be non-null, or Kotlin's check throws before any dialog is built.
                Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                Intrinsics.checkNotNullParameter(post, "$post");
                int itemId3 = menuItem.getItemId();
                // Each matched id builds a MaterialAlertDialog with its own title and shared
                // button labels. The action lives in the positive button's listener, and choosing
                // the negative button runs a CancelClickListener instead.
                if (itemId3 == 2131362878) {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the item is clicked.
                    new MaterialAlertDialogBuilder(postDetailFragmentV2.requireContext()).setTitle(postDetailFragmentV2.getString(2132018284)).setPositiveButton(postDetailFragmentV2.getString(2132018505), new ReportDialogListener(postDetailFragmentV2, post, 0)).setNegativeButton(postDetailFragmentV2.getString(2132018130), new CancelClickListener(15)).show();
                } else if (itemId3 == 2131362879) {
                    new MaterialAlertDialogBuilder(postDetailFragmentV2.requireContext()).setTitle(postDetailFragmentV2.getString(2132018288)).setPositiveButton(postDetailFragmentV2.getString(2132018505), new ReportDialogListener(postDetailFragmentV2, post, 1)).setNegativeButton(postDetailFragmentV2.getString(2132018130), new CancelClickListener(19)).show();
                } else if (itemId3 == 2131362000) {
                    // The post author's id is passed to ReportPostClickListener, falling back to 0
                    // when getAppuser_id returns null.
                    Integer appuser_id = post.getAppuser_id();
                    new MaterialAlertDialogBuilder(postDetailFragmentV2.requireContext()).setTitle(postDetailFragmentV2.getString(2132017260)).setPositiveButton(postDetailFragmentV2.getString(2132018505), new ReportPostClickListener(postDetailFragmentV2, post, appuser_id != null ? appuser_id.intValue() : 0, 1)).setNegativeButton(postDetailFragmentV2.getString(2132018130), new CancelClickListener(20)).show();
                } else if (itemId3 == 2131362183) {
                    // The ReportDialogListener type, 0, 1 or 2, is what tells the three dialogs
                    // that use it apart once confirmed.
                    new MaterialAlertDialogBuilder(postDetailFragmentV2.requireContext()).setTitle(postDetailFragmentV2.getString(2132017502)).setPositiveButton(postDetailFragmentV2.getString(2132018505), new ReportDialogListener(postDetailFragmentV2, post, 2)).setNegativeButton(postDetailFragmentV2.getString(2132018130), new CancelClickListener(21)).show();
                } else {
                    return false;
                }
                return true;
        }
    }
}
