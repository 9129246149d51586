/*
 * Enumerates the maps in a PostAdapter and returns each as a new HashMap copy, so key changes on a
 * returned map leave the source map unchanged.
 */
package app.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class MapCopyEnumeration implements Enumeration {
    public final Enumeration source;

    public MapCopyEnumeration(PostAdapter postAdapter) {
        source = Collections.enumeration(postAdapter.maps);
    }

    @Override
    public final boolean hasMoreElements() {
        return source.hasMoreElements();
    }

    @Override
    public final Object nextElement() {
        return new HashMap<>((Map) source.nextElement());
    }
}
