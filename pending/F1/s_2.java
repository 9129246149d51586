/*
 * Builds one shared set of colour-appearance viewing parameters once, in a static initializer, and
 * exposes them through final fields. The initializer reads a luminance from h_2.z0(), a white
 * point from h_2.e and a 3x3 matrix from h_2.c. It maps the white through the matrix, derives
 * adaptation and compression terms from the result, and passes them to the constructor to create
 * k. After construction only the contents of the g array can still change, because the constructor
 * stores the array reference it is given.
 */
package F1;

public final class s_2 {
    /**
     * Created once when the class loads, so every reader sees the same instance.
     */
    public static final s_2 k;

    public final float h;
    public final float i;
    public final float f;
    public final float j;
    public final float b;
    public final float e;

    public final float c;
    public final float d;
    public final float a;
    public final float[] g;

    static {
        float adaptationLuminance = (float) (h_2.z0() * 63.66197723675813 / 100.0d);
        float[] whitePointXyz = h_2.e;
        float r1 = whitePointXyz[0];
        float[][] matrix = h_2.c;
        // Each white channel is one row of the matrix dotted with the white point: row 0 gives
        // rWhite, row 1 gives gWhite and row 2 gives bWhite.
        float rWhite = matrix[0][0] * r1 + matrix[0][1] * whitePointXyz[1] + matrix[0][2] * whitePointXyz[2];
        float gWhite = matrix[1][0] * r1 + matrix[1][1] * whitePointXyz[1] + matrix[1][2] * whitePointXyz[2];
        float bWhite = matrix[2][0] * r1 + matrix[2][1] * whitePointXyz[1] + matrix[2][2] * whitePointXyz[2];
        // The left side is the constant 1.0, which is at least 0.9, so this always yields 0.69.
        float surroundImpact = 1.0F >= 0.9d ? 0.69F : 0.655F;
        // Example: a luminance of 0 gives exp(-42/92) ≈ 0.634, so degree ≈ 1 - 0.278 × 0.634 ≈
        // 0.824. The exponential is positive, so the value stays below 1, and the clamp keeps it
        // within 0..1.
        float degree = (1.0F - (0.2777778F * (float) Math.exp((-adaptationLuminance - 42.0F) / 92.0F))) * 1.0F;
        if ((double) degree > 1.0D) {
            degree = 1.0F;
        } else if ((double) degree < 0.0D) {
            degree = 0.0F;
        }

        // Each coefficient blends 100/white (at degree 1) with 1 (at degree 0). At degree 0.824
        // and a white of 95, the red term is 0.824 × 100/95 + 0.176 ≈ 1.043.
        float[] rgbCoefficients = new float[]{100.0F / rWhite * degree + 1.0F - degree, 100.0F / gWhite * degree + 1.0F - degree, 100.0F / bWhite * degree + 1.0F - degree};
        float kFactor = 1.0F / (5.0F * adaptationLuminance + 1.0F);
        float k4 = kFactor * kFactor * kFactor * kFactor;
        float oneMinusK4 = 1.0F - k4;
        // With a luminance of 0, kFactor and k4 are both 1, so the first term vanishes and the
        // result is 0.
        float luminanceAdaptation = 0.1F * oneMinusK4 * oneMinusK4 * (float) Math.cbrt(adaptationLuminance * 5.0d) + k4 * adaptationLuminance;
        float backgroundRatio = h_2.z0() / whitePointXyz[1];
        float baseExponent = (float) Math.sqrt((double) backgroundRatio) + 1.48F;
        float chromaticityFactor = 0.725F / (float) Math.pow((double) backgroundRatio, 0.2D);
        float[] adapted = new float[3];
        adapted[0] = (float) Math.pow(rgbCoefficients[0] * luminanceAdaptation * rWhite / 100.0D,
                0.42D);
        adapted[1] =
                (float) Math.pow(rgbCoefficients[1] * luminanceAdaptation * gWhite / 100.0D,
                0.42D);
        adapted[2] =
                (float) Math.pow(rgbCoefficients[2] * luminanceAdaptation * bWhite / 100.0D,
                0.42D);

        // The form 400x/(x + 27.13) stays below 400 for any non-negative x.
        float[] compressed = new float[]{400.0F * adapted[0] / (adapted[0] + 27.13F), 400.0F * adapted[1] / (adapted[1] + 27.13F), 400.0F * adapted[2] / (adapted[2] + 27.13F)};
        // Arguments follow the constructor's parameter order, not the field order: the second
        // argument lands in a and the last in j. The third and fourth arguments both receive
        // chromaticityFactor.
        k = new s_2(backgroundRatio, (compressed[0] * 2.0F + compressed[1] + compressed[2] * 0.05F) * chromaticityFactor, chromaticityFactor, chromaticityFactor, surroundImpact, 1.0F, rgbCoefficients, luminanceAdaptation, (float) Math.pow((double) luminanceAdaptation, 0.25D), baseExponent);
    }

    public s_2(float backgroundRatio, float whiteAppearance, float brightnessFactor, float chromaticityFactor, float surroundImpact, float chromaticInduction, float[] rgbCoefficients, float adaptationLuminance, float adaptationLuminanceRoot, float baseExponent) {
        this.f = backgroundRatio;
        this.a = whiteAppearance;
        this.b = brightnessFactor;
        this.c = chromaticityFactor;
        this.d = surroundImpact;
        this.e = chromaticInduction;
        this.g = rgbCoefficients;
        this.h = adaptationLuminance;
        this.i = adaptationLuminanceRoot;
        this.j = baseExponent;
    }
}
