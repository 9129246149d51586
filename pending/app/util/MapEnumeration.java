package app.util;

import java.util.Enumeration;
import java.util.HashMap;

/**
 * Enumerates one map per holder group, each keyed by the holders' keys.
 */
public final class MapEnumeration implements Enumeration {
    public int index;

    @Override
    public final boolean hasMoreElements() {
        // Fixed number of holder groups.
        return index < 4;
    }

    @Override
    public final Object nextElement() {
        HashMap map = new HashMap<>();
        for (PostViewHolder item : PostViewHolderGroups.groups[index]) {
            // Duplicate keys within a group keep only the last holder.
            map.put(item.key, item);
        }
        ++index;
        return map;
    }
}
