/*
 * Immutable pair of the interpolated distance coefficient and slope that FlingCurves.computeResult
 * returns, compared by value.
 */
package scroll.fling;

import app.compose.util.BundleArgs;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlingResult)) return false;
        FlingResult that = (FlingResult) other;
        // Comparing bits through Float.compare keeps equals consistent with the floatToIntBits
        // hash, including for NaN and negative zero.
        return Float.compare(this.distanceCoefficient, that.distanceCoefficient) == 0 &&
               Float.compare(this.velocityCoefficient, that.velocityCoefficient) == 0;
    }

    public final int hashCode() {
        // Example: distance 1.0f and velocity 0.0f hash to floatToIntBits(1.0f) * 31 + 0; the + 0
        // leaves the sum unchanged.
        return Float.floatToIntBits(this.velocityCoefficient) +
               ((Float.floatToIntBits(this.distanceCoefficient) + 0) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient);
        sb.append(", velocityCoefficient=");
        return BundleArgs.appendFloatAndChar(sb, this.velocityCoefficient, ')');
    }
}
