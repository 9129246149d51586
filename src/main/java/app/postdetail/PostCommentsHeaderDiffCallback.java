/*
 * Treats any two headers as the same item with the same contents, so submitting a new header list
 * never causes a move or rebind of an existing header row.
 */
package app.postdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.PostCommentsHeader;

public final class PostCommentsHeaderDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        PostCommentsHeader oldItem = (PostCommentsHeader) obj;
        PostCommentsHeader newItem = (PostCommentsHeader) obj2;
        return true;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        PostCommentsHeader oldItem = (PostCommentsHeader) obj;
        PostCommentsHeader newItem = (PostCommentsHeader) obj2;
        return true;
    }
}
