/*
 * Tells DiffUtil when two PostComment entries are the same item and when their contents are
 * unchanged.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.garreno.persistence.model.PostComment;

public final class CommentDiffCallback extends ItemCallback {
	
	// Same item when the ids match.
	@Override
	public final boolean areItemsTheSame(Object oldItem, Object newItem) {
		PostComment oldComment = (PostComment) oldItem;
		PostComment newComment = (PostComment) newItem;
		// Intrinsics.areEqual is null-safe, so two comments that both lack an id count as the same
		// item.
		return Intrinsics.areEqual(oldComment.getId(), newComment.getId());
	}
	
	// Same contents when the comments are equal.
	@Override
	public final boolean areContentsTheSame(Object oldItem, Object newItem) {
		PostComment oldComment = (PostComment) oldItem;
		PostComment newComment = (PostComment) newItem;
		return Intrinsics.areEqual(oldComment, newComment);
	}
}
