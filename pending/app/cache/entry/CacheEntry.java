/*
 * Cache entry extending BaseEntry with a public, mutable lastAccess long.
 */
package app.cache.entry;

import cache.BaseEntry;

public final class CacheEntry extends BaseEntry {

    public long lastAccess;

    public CacheEntry(int initialCapacity) {
        super(initialCapacity);
    }
}
