/*
 * Carries a measured width, height and alignment-line map as an X0.C_2 result, and its getters
 * return the stored fields.
 */
package app.lazy;

import X0.C_2;

import java.util.Map;

public final class LazyMeasureResult implements C_2 {
    public final Map alignmentLines;
    public int height;
    public int width;

    public LazyMeasureResult() {
        // The no-argument form leaves width and height at zero and takes its map from
        // kotlin.collections.f_2.m0.
        this.alignmentLines = kotlin.collections.f_2.m0();
    }

    @Override
    public final Map b() {
        return this.alignmentLines;
    }

    @Override
    public final void c() {
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    public LazyMeasureResult(int width, int height, Map alignmentLines) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
    }
}
