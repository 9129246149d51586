/*
 * Precomputes a 101-entry table of a cubic spline sampled at evenly spaced positions, then answers
 * position queries by linear interpolation between neighbouring entries. Each answer is a
 * FlingResult holding the interpolated value and the local slope. The static initializer fills the
 * table once, and it is only read afterwards.
 */
package scroll.fling;

public abstract class FlingCurves {
    public static final float[] splineValues = new float[101];

    // Bisection over the cubic curve for each of the 100 sample positions.
    static {
        float[] timeValues = new float[101];
        // The lower bounds are not reset for each sample. Alpha grows with i, so each new root
        // lies at or above the previous one, and the old lower bound still holds while narrowing
        // the search.
        float lowerX = 0.0f;
        float lowerY = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = (float) i / 100;
            float upperX = 1.0f;
            float x;
            float inverseX;
            float coefficientX;
            float cubeX;
            while (true) {
                x = (upperX - lowerX) / 2.0f + lowerX;
                inverseX = 1.0f - x;
                coefficientX = x * 3.0f * inverseX;
                cubeX = x * x * x;
                // This evaluates a cubic Bézier with control points 0.175 and 0.35 at x; bisection
                // moves x until the result is within 1e-5 of alpha.
                float estimate = (x * 0.35000002f + inverseX * 0.175f) * coefficientX + cubeX;
                if (Math.abs(estimate - alpha) < 1e-05) {
                    break;
                }
                if (estimate > alpha) {
                    upperX = x;
                } else {
                    lowerX = x;
                }
            }
            // Stores a second cubic, with control points 0.5 and 1.0, evaluated at the x just
            // found. Entry i therefore maps i/100 back through the first curve and forward through
            // the second.
            splineValues[i] = (inverseX * 0.5f + x) * coefficientX + cubeX;
            float upperY = 1.0f;
            float y;
            float inverseY;
            float coefficientY;
            float cubeY;
            while (true) {
                y = (upperY - lowerY) / 2.0f + lowerY;
                inverseY = 1.0f - y;
                coefficientY = y * 3.0f * inverseY;
                cubeY = y * y * y;
                float estimate = (inverseY * 0.5f + y) * coefficientY + cubeY;
                if (Math.abs(estimate - alpha) < 1e-05) {
                    break;
                }
                if (estimate > alpha) {
                    upperY = y;
                } else {
                    lowerY = y;
                }
            }
            timeValues[i] = (y * 0.35000002f + inverseY * 0.175f) * coefficientY + cubeY;
        }
        timeValues[100] = 1.0f;
        // The loop stops at 99, so entry 100 is set here; computeResult reads it when
        // interpolating from index 99.
        splineValues[100] = 1.0f;
    }

    public static FlingResult computeResult(float position) {
        float sampleCount = 100;
        // Example: position 0.255 gives index 25 and startPosition 0.25, and the slope is
        // (splineValues[26] - splineValues[25]) / 0.01.
        int index = (int) (sampleCount * position);
        float velocityCoefficient;
        float distanceCoefficient;
        if (index < 100) {
            float startPosition = index / sampleCount;
            int nextIndex = index + 1;
            float[] values = splineValues;
            float startValue = values[index];
            velocityCoefficient = (values[nextIndex] - startValue) / (nextIndex / sampleCount - startPosition);
            distanceCoefficient = com.google.android.gms.internal.gtm.a.g(position, startPosition, velocityCoefficient, startValue);
        } else {
            // Positions of 1 or more give the end state: full distance coefficient and zero slope.
            distanceCoefficient = 1.0f;
            velocityCoefficient = 0.0f;
        }
        return new FlingResult(distanceCoefficient, velocityCoefficient);
    }
}
