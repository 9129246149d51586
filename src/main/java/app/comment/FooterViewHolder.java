/*
 * Holds a footer row view and binds no data to it.
 */
package app.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FooterViewHolder extends ViewHolder {
    public FooterViewHolder(View view) {
        super(view);
    }
}
