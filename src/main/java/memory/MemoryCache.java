/*
 * Strong cache contract: look up, store and trim bitmaps keyed by Coil memory-cache keys.
 */
package memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache.Key;

import java.util.Map;

public interface MemoryCache {
    void trimMemory(int level);

    CachedValue get(Key key);

    void set(Key key, Bitmap bitmap, Map extras);
}
