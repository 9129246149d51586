/*
 * Holder for a community list row that wraps one of three bindings: a post card, a loading row or
 * a header row. After the index mask has nulled its arguments, the root view given to RecyclerView
 * is the first non-null root among card, loading and header, in that order. If all three are null,
 * the constructor throws. For card rows, it also inserts a new full-size FrameLayout as the first
 * child of the card's stats group.
 */
package app.community.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardDetailBinding;
import app.ui.binding.ItemHeaderBinding;
import app.ui.binding.LoadingBinding;

public final class PostViewHolder extends RecyclerView.ViewHolder {
    public final PostAdapter adapter;
    public final CommunityCallback callback;
    public final CardDetailBinding binding;
    public final LoadingBinding secondaryBinding;
    public final ItemHeaderBinding fallbackBinding;

    public final FrameLayout container;

    // Each set bit of index leaves the matching argument at its default of null.
    public PostViewHolder(PostAdapter adapter,
                          CommunityCallback callback,
                          CardDetailBinding binding,
                          LoadingBinding secondaryBinding,
                          ItemHeaderBinding fallbackBinding,
                          int index) {
        // super must run before the body can reassign parameters, so resolveRoot applies the same
        // masking on its own copies.
        super(resolveRoot(binding, secondaryBinding, fallbackBinding, index));
        // For example, index 6 sets bits 2 and 4, nulling the card and loading bindings, so the
        // root comes from the header binding.
        if ((index & 1) != 0) {
            callback = null;
        }
        if ((index & 2) != 0) {
            binding = null;
        }
        if ((index & 4) != 0) {
            secondaryBinding = null;
        }
        if ((index & 8) != 0) {
            fallbackBinding = null;
        }
        this.adapter = adapter;
        this.callback = callback;
        this.binding = binding;
        this.secondaryBinding = secondaryBinding;
        this.fallbackBinding = fallbackBinding;

        this.container = new FrameLayout(this.itemView.getContext());
        // -1 is MATCH_PARENT, so the container fills its parent in both directions.
        this.container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // The id is generated per container, and save is disabled, so the container's view state
        // is neither saved nor restored.
        this.container.setId(View.generateViewId());
        this.container.setSaveEnabled(false);
        if (binding != null) {
            ViewGroup secondaryCard = binding.stats;
            if (secondaryCard != null) {
                secondaryCard.addView(this.container, 0);
            }
        }
    }

    private static ViewGroup resolveRoot(CardDetailBinding binding,
                                         LoadingBinding secondaryBinding,
                                         ItemHeaderBinding fallbackBinding,
                                         int index) {
        if ((index & 2) != 0) {
            binding = null;
        }
        if ((index & 4) != 0) {
            secondaryBinding = null;
        }
        if ((index & 8) != 0) {
            fallbackBinding = null;
        }
        ViewGroup root = binding != null ? binding.rootView : null;
        if (root == null) {
            root = secondaryBinding != null ? secondaryBinding.rootView : null;
            if (root == null) {
                LinearLayout laySearch = fallbackBinding != null
                        ? fallbackBinding.rootView
                        : null;
                // checkNotNull throws when the mask or the caller leaves no binding at all.
                kotlin.jvm.internal.Intrinsics.checkNotNull(laySearch);
                root = laySearch;
            }
        }
        return root;
    }

    public static final int VIEW_TYPE_POST = 0;
}
