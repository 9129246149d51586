/*
 * Adapts a list of comment headers to rows inflated from one fixed layout. Binding does nothing,
 * so each row shows only what the layout itself holds.
 */
package app.postdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;

public final class PostHeaderAdapter extends ListAdapter {
    public PostHeaderAdapter() {
        super(new PostCommentsHeaderDiffCallback());
    }

    @Override
    public final long getItemId(int position) {
        // Every position reports the same id, and RecyclerView uses it only when stable ids are
        // enabled.
        return 999123L;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof HeaderViewHolder) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The root must be a
        // LinearLayout, or the cast below throws.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558666, viewGroup, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout linearLayout = (LinearLayout) view;
        return new HeaderViewHolder(linearLayout);
    }
}
