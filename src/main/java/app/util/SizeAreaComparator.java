/*
 * Orders Sizes by pixel area, ascending, or reversed when mDescending is set.
 */
package app.util;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {
    public final boolean mDescending;

    public SizeAreaComparator(boolean descending) {
        mDescending = descending;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Size s1 = (Size) o1;
        Size s2 = (Size) o2;
        // Casting to long before multiplying keeps large areas exact: 50000 by 50000 is 2.5
        // billion, beyond int range.
        long a1 = s1.getWidth() * (long) s1.getHeight();
        long a2 = s2.getWidth() * (long) s2.getHeight();
        int result = Long.signum(a1 - a2);
        return mDescending ? -result : result;
    }
}
