/*
 * Immutable bitmap-plus-extras result returned from cache lookups, compared by value.
 */
package memory;

import java.util.Map;

import java.util.Objects;

public final class CachedValue {
    public final android.graphics.Bitmap bitmap;
    public final Map extras;

    public CachedValue(android.graphics.Bitmap bitmap, Map extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }

    /**
     * Two values are equal when both their bitmaps and their extras are equal, matching hashCode
     * below, so instances behave correctly as map keys or set members.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CachedValue) {
            CachedValue value = (CachedValue) obj;
            if (Objects.equals(this.bitmap, value.bitmap) && Objects.equals(this.extras, value.extras)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Combines both fields with the usual 31 multiplier; equal values give equal hashes
        // because equals uses the same two fields.
        return this.extras.hashCode() + (this.bitmap.hashCode() * 31);
    }

    public String toString() {
        return "Value(bitmap=" + this.bitmap + ", extras=" + this.extras + ")";
    }
}
