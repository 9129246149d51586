/*
 * Keeps bitmaps strongly in a size-bounded LRU and pushes everything that leaves it into a second,
 * size-aware cache. Sizes are bitmap allocation bytes, so maxSize is a byte budget. Entries leave
 * through eviction, removal or replacement, and SizedLruCache forwards each of them to the
 * delegate; a bitmap too large to fit at all goes straight there.
 */
package memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache.Key;

import java.util.Map;

import util.BitmapUtils;

public final class LruMemoryCache implements MemoryCache {
    public final SizedMemoryCache delegate;
    public final SizedLruCache lruCache;

    public LruMemoryCache(int maxSize, SizedMemoryCache delegate) {
        this.delegate = delegate;
        SizedLruCache lruCache = new SizedLruCache(maxSize, this);
        this.lruCache = lruCache;
    }

    @Override
    public void trimMemory(int level) {
        // Level 40 or higher empties the LRU and levels 10 to 19 halve it, so 8 MB in use trims to
        // 4 MB; all other levels change nothing. Evicted entries still move to the delegate.
        if (level >= 40) {
            this.lruCache.evictAll();
        } else if (10 <= level && level < 20) {
            int size = this.lruCache.size();
            this.lruCache.trimToSize(size / 2);
        }
    }

    @Override
    public CachedValue get(Key key) {
        // Only the LRU is consulted here; a hit also marks the key as most recently used.
        CacheEntry cacheEntry = (CacheEntry) this.lruCache.get(key);
        if (cacheEntry == null) {
            return null;
        }
        return new CachedValue(cacheEntry.bitmap, cacheEntry.extras);
    }

    @Override
    public void set(Key key, Bitmap bitmap, Map extras) {
        int size = BitmapUtils.getAllocationSize(bitmap);
        if (size <= this.lruCache.maxSize()) {
            this.lruCache.put(key, new CacheEntry(bitmap, extras, size));
        } else {
            // Too large for the strong cache: hand it to the weak-reference cache instead
            this.lruCache.remove(key);
            this.delegate.set(key, bitmap, extras, size);
        }
    }
}
