/*
 * Yields four new, empty HashMaps, one per nextElement call; index counts those handed out and
 * ends the enumeration at four.
 */
package app.util;

import java.util.Enumeration;
import java.util.HashMap;

public final class EmptyMapEnumeration implements Enumeration {
    public int index;

    @Override
    public final boolean hasMoreElements() {
        // Fixed number of holder groups.
        return index < 4;
    }

    @Override
    public final Object nextElement() {
        ++index;
        return new HashMap<>();
    }
}
