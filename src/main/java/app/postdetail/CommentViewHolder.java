/*
 * A plain RecyclerView holder that only wraps a comment row view and adds no fields.
 */
package app.postdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public CommentViewHolder(View view) {
        super(view);
    }
}
