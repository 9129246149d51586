/*
 * Shows a list in which each item is itself a CommunityTagAdapter, drawn as a horizontal
 * RecyclerView of tags. Binding attaches the item's adapter and a new horizontal
 * LinearLayoutManager to the row's inner list, then restores any scroll state saved for that
 * adapter. Recycling saves the inner layout state, keyed by the row's adapter. Because both steps
 * use savedLayoutStates, a row scrolled out of view and back returns to its earlier position.
 */
package app.navigation.actions;

import app.ui.binding.DualListBinding;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.WeakHashMap;

public final class TagSectionAdapter extends ListAdapter {
    public Parcelable savedLayoutState;
    /**
     * Keys are the row adapters, held weakly, so an adapter referenced nowhere else can lose its
     * saved state.
     */
    private final Map<Object, Parcelable> savedLayoutStates = new WeakHashMap<>();

    public TagSectionAdapter(DiffUtil.ItemCallback itemCallback) {
        super(itemCallback);
    }

    /**
     * Every position reports the same id, 1000.
     */
    public long getItemId(int i) {
        return 1000;
    }

    /**
     * All rows share one view type, which is the same number as the layout inflated below.
     */
    public int getItemViewType(int i) {
        return 2131558711;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View n = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558711, viewGroup, false);
        if (n != null) {
            RecyclerView recyclerView = (RecyclerView) n;
            // The inflated RecyclerView fills both list slots of the binding.
            return new TagRowViewHolder(new DualListBinding(recyclerView, recyclerView, 2));
        }
        throw new NullPointerException("rootView");
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof TagRowViewHolder) {
            Object item = getItem(i);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            CommunityTagAdapter communityTagAdapter = (CommunityTagAdapter) item;
            viewHolder.itemView.getContext();
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed. A new manager is made
            // on each bind, so the row starts at its beginning unless saved state is restored
            // below.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewHolder.itemView.getContext(), 0, false);
            TagRowViewHolder tagRowViewHolder = (TagRowViewHolder) viewHolder;
            RecyclerView recyclerView = tagRowViewHolder.binding.secondList;
            recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView2 = tagRowViewHolder.binding.secondList;
            recyclerView2.setHasFixedSize(true);
            // The inner list takes no part in nested scrolling with the outer list.
            recyclerView2.setNestedScrollingEnabled(false);
            recyclerView2.setAdapter(communityTagAdapter);
            // Restores the scroll position saved when this row was last recycled; each row keeps
            // its own state.
            Parcelable rowState = this.savedLayoutStates.get(communityTagAdapter);
            if (rowState != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.onRestoreInstanceState(rowState);
                }
            }
        }
    }

    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof TagRowViewHolder) {
            // State is saved before the super call, while the holder still has its layout manager
            // and adapter. It is kept in savedLayoutState and also stored under the row's adapter.
            RecyclerView.LayoutManager layoutManager = ((TagRowViewHolder) viewHolder).binding.secondList.getLayoutManager();
            this.savedLayoutState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
            RecyclerView.Adapter rowAdapter = ((TagRowViewHolder) viewHolder).binding.secondList.getAdapter();
            // A row with no adapter stores nothing in the map.
            if (rowAdapter != null) {
                this.savedLayoutStates.put(rowAdapter, this.savedLayoutState);
            }
        }
        super.onViewRecycled(viewHolder);
    }
}
