/*
 * Turns an item index into a LazyMeasuredItem. It reads the item's key and content type from the
 * provider and measures the item's children under child constraints fixed at construction. The
 * resulting placeables are cached by index in the measurer's map, so a later call for the same
 * index reuses that list instead of measuring again. Each result also gets the layout direction,
 * arrangement, alignment, padding and the spacing to its next item.
 */
package app.lazy;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import X0.A_2;

public final class LazyMeasuredItemFactory {
    public final E0.c_2 alignment;
    public final E0.b_2 arrangement;
    public final long childConstraints;
    public final long constraints;
    public final int contentPaddingEnd;
    public final int contentPaddingStart;
    public final boolean isVertical;
    public final LazyItemProvider itemProvider;
    public final int itemCount;
    public final h0.p_2 measureScope;
    public final h0.p_2 measurer;
    public final boolean reverseLayout;
    public final int spacing;
    public final androidx.compose.foundation.lazy.d_2 state;

    public LazyMeasuredItemFactory(long containerConstraints, boolean isVertical, LazyItemProvider itemProvider, h0.p_2 measureScope, int itemCount, int spacing, E0.b_2 arrangement, E0.c_2 alignment, boolean reverseLayout, int contentPaddingStart, int contentPaddingEnd, long constraints, androidx.compose.foundation.lazy.d_2 state) {
        this.isVertical = isVertical;
        this.measureScope = measureScope;
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.reverseLayout = reverseLayout;
        this.contentPaddingStart = contentPaddingStart;
        this.contentPaddingEnd = contentPaddingEnd;
        this.constraints = constraints;
        this.state = state;
        this.itemProvider = itemProvider;
        // measurer and measureScope are the same object, and each is cast to h0.q_2 in createItem.
        this.measurer = measureScope;
        // A vertical list passes r1.a.h of the container constraints as the first bound and
        // Integer.MAX_VALUE as the second. A horizontal list passes Integer.MAX_VALUE first and
        // r1.a.g second.
        this.childConstraints = com.bumptech.glide.c_2.d(isVertical ? r1.a.h(containerConstraints) : Integer.MAX_VALUE, !isVertical ? r1.a.g(containerConstraints) : Integer.MAX_VALUE, 5);
    }

    /**
     * Returns a new LazyMeasuredItem on every call, even when the placeables come from the cache.
     */
    public final LazyMeasuredItem createItem(int i) {
        androidx.compose.foundation.lazy.c_2 provider = (androidx.compose.foundation.lazy.c_2) this.itemProvider;
        Object key = provider.d(i);
        Object contentType = provider.b(i);
        h0.q_2 cache = (h0.q_2) this.measurer;
        HashMap map = cache.d;
        List placeables = (List) map.get(i);
        if (placeables == null) {
            // Measure the item once and remember its placeables by index
            androidx.compose.foundation.lazy.c_2 slotProvider = (androidx.compose.foundation.lazy.c_2) cache.c;
            Object slotKey = slotProvider.d(i);
            Object slotContentType = slotProvider.b(i);
            // Gets the measurables from cache.b for the slot key, together with the value that
            // cache.a builds from the index, key and content type. Each measurable is then
            // measured with childConstraints.
            List<A_2> measurables = cache.b.v(slotKey, cache.a.a(i, slotKey, slotContentType));
            int size = measurables.size();
            ArrayList arrayList = new ArrayList(size);
            for (int i2 = 0; i2 < size; i2++) {
                arrayList.add(measurables.get(i2).n(this.childConstraints));
            }
            map.put(i, arrayList);
            placeables = arrayList;
        }
        // The layout direction is read again on each call, so items pick up a change of direction.
        LayoutDirection layoutDirection = ((h0.q_2) this.measureScope).b.getLayoutDirection();
        // The last item, at index itemCount - 1, gets zero trailing spacing. For example, with
        // itemCount 5 and spacing 8, items 0 to 3 get 8 and item 4 gets 0.
        return new LazyMeasuredItem(i, placeables, this.isVertical, this.arrangement, this.alignment, layoutDirection, this.reverseLayout, this.contentPaddingStart, this.contentPaddingEnd, i == this.itemCount + (-1) ? 0 : this.spacing, this.constraints, key, contentType, this.state.q);
    }
}
