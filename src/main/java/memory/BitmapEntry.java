package memory;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * One weakly held bitmap of the WeakMemoryCache, with its identity hash, extras and size.
 */
public final class BitmapEntry {
    public final int hash;
    public final WeakReference reference;
    public final Map extras;
    public final int size;

    public BitmapEntry(int hash, WeakReference reference, Map extras, int size) {
        this.hash = hash;
        this.reference = reference;
        this.extras = extras;
        this.size = size;
    }
}
