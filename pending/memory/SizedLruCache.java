package memory;

import Y.o_2;

import coil.memory.MemoryCache$Key;

public final class SizedLruCache
extends o_2 {
    public final LruMemoryCache cache;

    public SizedLruCache(int maxSize, LruMemoryCache cache) {
        super(maxSize);
        this.cache = cache;
    }

    /**
     * Every removed entry, whatever the evicted flag, goes to the delegate with its stored size,
     * so the bitmap can still be found there.
     */
    @Override
    public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        CacheEntry oldEntry = (CacheEntry) oldValue;
        this.cache.delegate.set((MemoryCache$Key) key, oldEntry.bitmap, oldEntry.extras, oldEntry.size);
    }

    /**
     * Reports the stored allocation size as each entry's weight.
     */
    @Override
    public int sizeOf(Object key, Object value) {
        return ((CacheEntry) value).size;
    }
}
