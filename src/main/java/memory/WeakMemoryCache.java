/*
 * Holds bitmaps only through weak references, so the garbage collector can reclaim any of them,
 * grouped per key in lists sorted largest size first. Lookups return the first bitmap in a key's
 * list that is still alive. Cleared references are purged every eleventh counted get or set and on
 * qualifying memory trims, and the public cache methods are synchronized on the instance.
 */
package memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache.Key;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WeakMemoryCache implements SizedMemoryCache {
    /**
     * Counts gets and sets since the last purge; the post-increment check triggers a purge on the
     * call that finds it at 10, and the purge resets it to 0.
     */
    public int operationCount;
    /**
     * Maps each key to its list of entries; set keeps every list in descending size order.
     */
    public final LinkedHashMap bitmapsByKey = new LinkedHashMap<>();

    // Drops entries whose bitmaps have been garbage collected
    public final void removeEmptyReferences() {
        this.operationCount = 0;
        Iterator it = this.bitmapsByKey.values().iterator();
        while (it.hasNext()) {
            ArrayList list = (ArrayList) it.next();
            // A list of zero or one entry needs no index bookkeeping: the key is dropped when that
            // entry is missing or its bitmap has been collected.
            if (list.size() <= 1) {
                BitmapEntry first = (BitmapEntry) kotlin.collections.CollectionsKt.firstOrNull(list);
                Reference reference;
                Bitmap bitmap;
                if (first != null && (reference = first.reference) != null) {
                    bitmap = (Bitmap) reference.get();
                } else {
                    bitmap = null;
                }
                if (bitmap == null) {
                    it.remove();
                }
                continue;
            }
            int size = list.size();
            int countRemoved = 0;
            // Removal shifts later items left, so the read index is i minus the removals so far;
            // with three entries where the first two are cleared, i = 0, 1 and 2 all read index 0.
            for (int i = 0; i < size; i++) {
                int index = i - countRemoved;
                if (((BitmapEntry) list.get(index)).reference.get() == null) {
                    list.remove(index);
                    countRemoved++;
                }
            }
            // A key whose entries were all cleared is removed so the map does not fill with empty
            // lists.
            if (list.isEmpty()) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized void trimMemory(int level) {
        // Purges on level 10 and above except exactly 20; lower levels do nothing.
        if (level >= 10 && level != 20) {
            removeEmptyReferences();
        }
    }

    @Override
    public synchronized CachedValue get(Key key) {
        List list = (ArrayList) this.bitmapsByKey.get(key);
        CachedValue cachedValue = null;
        if (list == null) {
            return null;
        }
        int length = list.size();
        // Scans in list order, which is largest first, so the biggest still-live bitmap wins.
        for (int i = 0; i < length; i++) {
            BitmapEntry bitmapEntry = (BitmapEntry) list.get(i);
            Bitmap bitmap = (Bitmap) bitmapEntry.reference.get();
            CachedValue value;
            if (bitmap != null) {
                value = new CachedValue(bitmap, bitmapEntry.extras);
            } else {
                value = null;
            }
            if (value != null) {
                cachedValue = value;
                break;
            }
        }
        // Lookups count toward the next purge whether they hit or miss, but an unknown key returns
        // above before reaching this point, so those lookups never count.
        if (this.operationCount++ >= 10) {
            removeEmptyReferences();
        }
        return cachedValue;
    }

    @Override
    public synchronized void set(Key key, Bitmap bitmap, Map extras, int size) {
        // The first set for a key creates its list.
        List list = (List) this.bitmapsByKey.get(key);
        if (list == null) {
            list = new ArrayList();
            this.bitmapsByKey.put(key, list);
        }
        // The identity hash lets the replacement check compare cheaply before dereferencing the
        // weak reference.
        BitmapEntry newEntry = new BitmapEntry(System.identityHashCode(bitmap), new WeakReference(bitmap), extras, size);
        int count = list.size();
        int i = 0;
        // Entries are kept sorted by size, largest first
        while (true) {
            if (i >= count) {
                list.add(newEntry);
                break;
            }
            BitmapEntry oldValue = (BitmapEntry) list.get(i);
            // Skips past larger entries; at the first entry of equal or smaller size, the new
            // entry replaces it if it holds the very same bitmap, or is inserted before it
            // otherwise. Sizes [300, 100] plus a new 200 give [300, 200, 100], and an unseen
            // bitmap of size 100 lands before the existing 100.
            if (size < oldValue.size) {
                i++;
                continue;
            }
            if (oldValue.hash == newEntry.hash && oldValue.reference.get() == bitmap) {
                list.set(i, newEntry);
            } else {
                list.add(i, newEntry);
            }
            break;
        }
        // Every set counts toward the next purge.
        if (this.operationCount++ >= 10) {
            removeEmptyReferences();
        }
    }
}
