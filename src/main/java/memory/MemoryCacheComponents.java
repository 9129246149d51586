/*
 * Pairs the front memory cache with the reference cache it forwards bitmaps to, so both can be
 * passed around together.
 */
package memory;

public final class MemoryCacheComponents {
    public final MemoryCache memoryCache;
    public final SizedMemoryCache referenceCache;

    public MemoryCacheComponents(MemoryCache memoryCache, SizedMemoryCache referenceCache) {
        this.memoryCache = memoryCache;
        this.referenceCache = referenceCache;
    }
}
