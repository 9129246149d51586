/*
 * Orders measured lazy items by a value that selector derives from each item's key, with sortOrder
 * choosing the direction.
 */
package app.lazy;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {
    public final int sortOrder;
    public final h0.o_2 selector;

    public ItemOrderComparator(h0.o_2 selector, int sortOrder) {
        this.sortOrder = sortOrder;
        this.selector = selector;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int sortOrder = this.sortOrder;
        h0.o_2 selector = this.selector;
        // 0 and 1 sort ascending, the others descending
        switch (sortOrder) {
            case 0:
                return T7.l_2.j(selector.b(((LazyMeasuredItem) obj).key), selector.b(((LazyMeasuredItem) obj2).key));
            case 1:
                return T7.l_2.j(selector.b(((LazyMeasuredItem) obj).key), selector.b(((LazyMeasuredItem) obj2).key));
            case 2:
                return T7.l_2.j(selector.b(((LazyMeasuredItem) obj2).key), selector.b(((LazyMeasuredItem) obj).key));
            // Any sortOrder other than 0, 1 or 2, negative ones included, lands here and sorts
            // like 2.
            default:
                return T7.l_2.j(selector.b(((LazyMeasuredItem) obj2).key), selector.b(((LazyMeasuredItem) obj).key));
        }
    }
}
