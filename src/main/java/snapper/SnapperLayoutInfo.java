/*
 * Describes a snapping list layout: its current item, item count, the offset of any item by index,
 * and its direction and orientation.
 */
package snapper;

import dev.chrisbanes.snapper.SnapperLayoutItemInfo;

public abstract class SnapperLayoutInfo {
    public abstract SnapperLayoutItemInfo getCurrentItem();

    public abstract int getItemCount();

    public abstract int getItemOffset(int index);

    public abstract boolean isReverse();

    public abstract boolean isVertical();
}
