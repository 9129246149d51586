/*
 * Estimates scroll distances and looks up item spans from the latest layout snapshot held by the
 * lazy state.
 */
package app.lazy;

import java.util.Iterator;
import java.util.List;

public final class LazyScrollEstimator implements h0.c_2 {
    public final androidx.compose.foundation.lazy.d_2 lazyState;

    public LazyScrollEstimator(androidx.compose.foundation.lazy.d_2 lazyState) {
        this.lazyState = lazyState;
    }

    /**
     * Averages the visible item sizes with integer division and adds the spacing. That step is
     * multiplied by the number of items between i and the first visible one. Then i2, clamped to
     * one step, is added and the current offset is subtracted. For example, sizes 100 and 120 with
     * spacing 10 give a step of 120; target 5 from first 2, i2 = -200 and offset 30 give 360 - 120
     * - 30 = 210.
     */
    public final float estimateOffset(int i, int i2) {
        androidx.compose.foundation.lazy.d_2 state = this.lazyState;
        LazyLayoutSnapshot snapshot = (LazyLayoutSnapshot) state.e();
        List items = snapshot.items;
        int size = items.size();
        int i3 = 0;
        for (int i4 = 0; i4 < size; i4++) {
            i3 += ((LazyMeasuredItem) (LazyPlaceableEntry) items.get(i4)).size;
        }
        // Average visible item size plus the spacing between items
        int size2 = (i3 / items.size()) + snapshot.itemSpacing;
        int indexDelta = i - state.c();
        // Clamping keeps the extra amount within one item step while the sign of i2 is kept.
        int iMin = Math.min(Math.abs(i2), size2);
        if (i2 < 0) {
            iMin *= -1;
        }
        return (float) (size2 * indexDelta) + iMin - state.d();
    }

    /**
     * Returns the span of the visible item whose index equals i, or 0 when that item is not in the
     * snapshot.
     */
    public final int getItemSpan(int i) {
        Object next;
        Iterator it = ((LazyLayoutSnapshot) this.lazyState.e()).items.iterator();
        while (true) {
            next = null;
            if (!it.hasNext()) {
                break;
            }
            Object next2 = it.next();
            if (((LazyMeasuredItem) ((LazyPlaceableEntry) next2)).index == i) {
                next = next2;
                break;
            }
        }
        LazyPlaceableEntry lazyPlaceableEntry = (LazyPlaceableEntry) next;
        return lazyPlaceableEntry != null ? ((LazyMeasuredItem) lazyPlaceableEntry).span : 0;
    }
}
