/*
 * Lets ListAdapter treat two Module entries as the same item when their ids are equal, two null
 * ids included, and as unchanged when Module.equals holds; both casts require Module items.
 */
package app.ui.productdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.Module;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((Module)oldItem, (Module)newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((Integer)((Module)oldItem).getId(), (Integer)((Module)newItem).getId());
    }

}
