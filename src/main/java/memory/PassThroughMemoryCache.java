/*
 * Memory cache that keeps nothing itself: lookups always miss and trimming does nothing, while
 * every stored bitmap is forwarded to the delegate with its computed allocation size.
 */
package memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache.Key;

import java.util.Map;

import util.BitmapUtils;

public final class PassThroughMemoryCache implements MemoryCache {
    public final SizedMemoryCache delegate;

    public PassThroughMemoryCache(SizedMemoryCache delegate) {
        this.delegate = delegate;
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public CachedValue get(Key key) {
        // Reads never reach the delegate, so a key it holds still misses here.
        return null;
    }

    @Override
    public void set(Key key, Bitmap bitmap, Map extras) {
        // The delegate needs the byte size for its size-ordered lists, so it is computed here once
        // per set.
        int size = BitmapUtils.getAllocationSize(bitmap);
        delegate.set(key, bitmap, extras, size);
    }
}
