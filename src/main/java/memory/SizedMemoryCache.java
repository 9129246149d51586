/*
 * Cache contract like MemoryCache, except that set also takes the bitmap's byte size, which
 * implementations can use for ordering.
 */
package memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache.Key;

import java.util.Map;

public interface SizedMemoryCache {
    void trimMemory(int level);

    CachedValue get(Key key);

    void set(Key key, Bitmap bitmap, Map extras, int size);
}
