/*
 * Bundles several orderings in one Comparator, chosen by the variant set at construction. base
 * carries extra input where an ordering needs it: a target Rational for variant 0 and a delegate
 * Comparator for variant 1. The other variants ignore it.
 */
package app.util;

import android.util.Rational;

import java.util.Comparator;

import common.FragmentResultBus;
import ordering.OrderedItem;
import pairs.ObjectPair;

public final class SortComparator implements Comparator {
    public final int variant;
    public final Object base;

    public SortComparator(Object obj, int i2) {
        this.variant = i2;
        this.base = obj;
    }

    @Override
    public final int compare(Object o, Object o1) {
        Object base = this.base;
        int result = 0;
        switch (this.variant) {
            case 0: {
                // Closer to the target ratio sorts first.
                Rational rational = (Rational) o;
                Rational other = (Rational) o1;
                // Equal ratios return 0 at once. Example with target 16/9, about 1.778: 4/3 is
                // 0.444 away and 3/2 is 0.278 away, so the signum of 0.444 minus 0.278 gives 1 and
                // 3/2 sorts before 4/3.
                if (!rational.equals(other)) {
                    float floatValue = rational.floatValue();
                    Rational target = (Rational) base;
                    result = (int) Math.signum(Math.abs(floatValue - target.floatValue())
                            - Math.abs(other.floatValue() - target.floatValue()));
                }
                return result;
            }
            case 1: {
                // The delegate decides first. Only when it reports a tie are the int fields g of
                // both elements compared through FragmentResultBus.compareValues.
                int compare = ((Comparator) base).compare(o, o1);
                return compare == 0
                        ? FragmentResultBus.compareValues(Integer.valueOf(((androidx.compose.ui.semantics.b_2) o).g),
                        Integer.valueOf(((androidx.compose.ui.semantics.b_2) o1).g)) : compare;
            }
            case 2: {
                OrderedItem item = (OrderedItem) o;
                OrderedItem other = (OrderedItem) o1;
                return item.order - other.order;
            }
            case 3: {
                int[] values = (int[]) o;
                int[] otherValues = (int[]) o1;
                // Orders int arrays ascending by their first element only; later elements never
                // affect the result.
                return values[0] - otherValues[0];
            }
            default: {
                // Descending by the float held in the pair's second slot.
                ObjectPair pair = (ObjectPair) o;
                ObjectPair other = (ObjectPair) o1;
                float floatValue = (Float) pair.second;
                float otherValue = (Float) other.second;
                // Equal values, and any pair involving NaN, fail both tests and leave the result
                // at 0.
                if (otherValue > floatValue) {
                    result = 1;
                } else if (floatValue > otherValue) {
                    result = -1;
                }
                return result;
            }
        }
    }
}
