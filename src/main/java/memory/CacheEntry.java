/*
 * Value stored in the strong LRU cache: a bitmap, its extras, and its allocation size, which
 * SizedLruCache uses as the entry's weight.
 */
package memory;

import java.util.Map;

public final class CacheEntry {
    public final android.graphics.Bitmap bitmap;
    public final Map extras;
    public final int size;

    public CacheEntry(android.graphics.Bitmap bitmap, Map extras, int size) {
        this.bitmap = bitmap;
        this.extras = extras;
        this.size = size;
    }
}
