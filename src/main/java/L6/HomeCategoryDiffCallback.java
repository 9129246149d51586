package L6;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.HomeCategory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Categories are the same item when their ids match, and unchanged when they are equal.
 */
public final class HomeCategoryDiffCallback extends DiffUtil.ItemCallback<HomeCategory> {
    @Override
    public boolean areItemsTheSame(HomeCategory oldItem, HomeCategory newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(HomeCategory oldItem, HomeCategory newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
