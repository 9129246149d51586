/*
 * Wraps a lazy list entry so snapping code can read its index and print its index, offset and
 * size.
 */
package snapper;

import app.lazy.LazyMeasuredItem;
import app.lazy.LazyPlaceableEntry;

import app.compose.util.BundleArgs;

import runtime.Intrinsics;

public final class SnapperItemInfo {
    public final LazyPlaceableEntry item;

    public SnapperItemInfo(LazyPlaceableEntry lazyListItem) {
        Intrinsics.checkNotNullParameter(lazyListItem, "lazyListItem");
        this.item = lazyListItem;
    }

    public final int getIndex() {
        // The entry must really be a LazyMeasuredItem, or this cast throws ClassCastException, and
        // toString fails the same way.
        return ((LazyMeasuredItem) this.item).index;
    }

    @Override
    public final String toString() {
        int index = getIndex();
        LazyPlaceableEntry lazyPlaceableEntry = this.item;
        int offset = ((LazyMeasuredItem) lazyPlaceableEntry).offset;
        int size = ((LazyMeasuredItem) lazyPlaceableEntry).size;
        // The index, offset and size are read from the same cast entry, so the printed values all
        // describe one item.
        return BundleArgs.appendIntAndString(android.support.v4.media.b_2.L("SnapperLayoutItemInfo(index=", index, ", offset=", offset, ", size="), size, ")");
    }
}
