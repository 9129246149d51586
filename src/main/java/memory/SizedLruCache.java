/*
 * LruCache that weighs entries by their stored byte size and hands every entry it drops to the
 * owning LruMemoryCache's delegate.
 */
package memory;

import androidx.collection.LruCache;

import coil.memory.MemoryCache.Key;

public final class SizedLruCache
extends LruCache {
    public final LruMemoryCache cache;

    public SizedLruCache(int maxSize, LruMemoryCache cache) {
        super(maxSize);
        this.cache = cache;
    }

    @Override
    public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        CacheEntry oldEntry = (CacheEntry) oldValue;
        this.cache.delegate.set((Key) key, oldEntry.bitmap, oldEntry.extras, oldEntry.size);
    }

    @Override
    public int sizeOf(Object key, Object value) {
        // Returning the byte size makes maxSize a byte limit instead of an entry count.
        return ((CacheEntry) value).size;
    }
}
