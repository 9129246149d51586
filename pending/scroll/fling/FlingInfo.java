/*
 * Immutable value that pairs a fling's starting velocity with its computed travel distance and
 * duration, compared field by field.
 */
package scroll.fling;

import app.compose.util.BundleArgs;

public final class FlingInfo {
    public final float initialVelocity;
    public final float distance;
    public final long duration;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlingInfo)) return false;
        FlingInfo info = (FlingInfo) other;
        // Float.compare treats NaN as equal to NaN and keeps 0.0f and -0.0f distinct, which
        // matches hashing the float bit patterns.
        return Float.compare(this.initialVelocity, info.initialVelocity) == 0 &&
               Float.compare(this.distance, info.distance) == 0 &&
               this.duration == info.duration;
    }

    public final int hashCode() {
        int result = Float.floatToIntBits(this.initialVelocity) * 31;
        result = BundleArgs.hashFloatCombine(this.distance, result, 31);
        long durationHash = this.duration;
        // The long duration is folded into an int by XOR of its high and low 32 bits, the same way
        // Long.hashCode does it.
        return result + (int)(durationHash ^ (durationHash >>> 32));
    }

    public final String toString() {
        return "FlingInfo(initialVelocity=" + this.initialVelocity + ", distance=" + this.distance + ", duration=" + this.duration + ')';
    }
}
