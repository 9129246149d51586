/*
 * A plain RecyclerView holder for the header row view, with no fields or binding logic.
 */
package app.postdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View view) {
        super(view);
    }
}
