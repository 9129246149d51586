/*
 * Holds a fixed snapshot of four zoom values that cannot change after construction. It can be
 * built from a ZoomValues object and serves the ZoomRatios getters. It also gives value-based
 * equality, hashing and a readable text form.
 */
package media;

import camera.ZoomRatios;

import app.observers.ZoomValues;

public final class ImmutableZoomState implements ZoomRatios {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    /**
     * Copies the four fields at call time, so later changes to the source values do not reach this
     * snapshot.
     */
    public static ImmutableZoomState from(ZoomValues values) {
        return new ImmutableZoomState(values.zoomRatio, values.maxZoomRatio, values.minZoomRatio, values.linearZoom);
    }

    @Override
    public final float getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    @Override
    public final float getZoomRatio() {
        return this.zoomRatio;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ImmutableZoomState)) {
            return false;
        } else {
            ImmutableZoomState other = (ImmutableZoomState)o;
            // Comparing bit patterns rather than with == makes NaN equal to NaN and treats 0.0 and
            // -0.0 as different, matching hashCode.
            return Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(other.zoomRatio)
                    && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(other.maxZoomRatio)
                    && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(other.minZoomRatio)
                    && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(other.linearZoom);
        }
    }

    @Override
    public final int hashCode() {
        // Folds each field's bits in declaration order: XOR with 1000003, then for each remaining
        // field multiply by 1000003 and XOR its bits. Overflow wraps silently, which is fine for a
        // hash.
        return
                ((
                        (Float.floatToIntBits(this.zoomRatio) ^ 1000003)
                                * 1000003
                                ^ Float.floatToIntBits(this.maxZoomRatio)
                )
                        * 1000003
                        ^ Float.floatToIntBits(this.minZoomRatio))
                        * 1000003
                        ^ Float.floatToIntBits(this.linearZoom);
    }

    @Override
    public final String toString() {
        float zoom = this.zoomRatio;
        float maxZoom = this.maxZoomRatio;
        float minZoom = this.minZoomRatio;
        float linear = this.linearZoom;
        StringBuilder builder = new StringBuilder("ImmutableZoomState{zoomRatio=");
        builder.append(zoom);
        builder.append(", maxZoomRatio=");
        builder.append(maxZoom);
        builder.append(", minZoomRatio=");
        builder.append(minZoom);
        builder.append(", linearZoom=");
        builder.append(linear);
        builder.append("}");
        return builder.toString();
    }
}
