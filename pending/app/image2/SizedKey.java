/*
 * Supplies reusable width, height and key triples from a shared pool, for use as a composite key
 * in hashed lookups.
 */
package app.image2;

import app.util.CollectionUtils;

import java.util.ArrayDeque;

public final class SizedKey {
    public static final ArrayDeque<SizedKey> POOL;
    public int height;
    public Object key;
    public int width;

    static {
        // Reading the field makes sure CollectionUtils is initialized first.
        char[] chars = CollectionUtils.CHARS;
        POOL = new ArrayDeque<>(0);
    }

    /**
     * Takes a pooled instance under the POOL lock, or makes a new one when the pool is empty, then
     * overwrites all three fields.
     */
    public static SizedKey obtain(int width, int height, Object key) {
        SizedKey sizedKey;
        synchronized (SizedKey.POOL) {
            sizedKey = SizedKey.POOL.poll();
        }
        if (sizedKey == null) {
            sizedKey = new SizedKey();
        }
        sizedKey.key = key;
        sizedKey.width = width;
        sizedKey.height = height;
        return sizedKey;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof SizedKey)) {
            return false;
        } else {
            SizedKey other = (SizedKey) o;
            if (this.width == other.width && this.height == other.height) {
                Object key = this.key;
                Object otherKey = other.key;
                return key.equals(otherKey);
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // For width 2 and height 3 the base is 3*31+2 = 95, then 95*31 = 2945 plus the key's hash.
        int hashCode = this.height * 31 + this.width;
        return hashCode * 31 + this.key.hashCode();
    }
}
