/*
 * Lets a ListAdapter diff comment lists. Two entries are the same item when their ids match, and
 * they count as unchanged when the comments are equal.
 */
package app.postdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.PostComment;
import kotlin.jvm.internal.Intrinsics;

public final class PostCommentDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        PostComment postComment = (PostComment) obj;
        PostComment postComment2 = (PostComment) obj2;
        return Intrinsics.areEqual(postComment, postComment2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        PostComment postComment = (PostComment) obj;
        PostComment postComment2 = (PostComment) obj2;
        // Intrinsics.areEqual is null-safe, so two comments with null ids count as the same item.
        return Intrinsics.areEqual(postComment.getId(), postComment2.getId());
    }
}
