/*
 * Turns a fling velocity into a travel distance and duration with a logarithmic deceleration
 * model. Friction and a density-scaled coefficient set the scale, and
 * FlingConstants.decelerationFactor sets the exponents.
 */
package scroll.fling;

import unit.Density;

public final class FlingSolver {

    public float friction;
    public float physicalCoefficient;

    public FlingSolver() {
    }

    public FlingSolver(float friction, Density density) {
        this.friction = friction;
        float densityValue = density.getDensity();
        float deceleration = FlingConstants.decelerationFactor;
        // Physical deceleration scaled by the screen density.
        this.physicalCoefficient = densityValue * 386.0878f * 160.0f * 0.84f;
    }

    public FlingInfo computeInfo(float velocity) {
        double splineDeceleration = getDeceleration(velocity);
        double decelerationFactor = FlingConstants.decelerationFactor;
        double decelMinusOne = decelerationFactor - 1.0;
        double frictionScale = friction * physicalCoefficient;
        // With D about 2.358, distance is friction·coefficient·e^(1.736·l) and duration in ms is
        // 1000·e^(0.736·l), where l is the log from getDeceleration. A zero velocity makes l
        // negative infinity, so both distance and duration come out 0.
        float distance = (float) (Math.exp(decelerationFactor / decelMinusOne * splineDeceleration) * frictionScale);
        long duration = (long) (Math.exp(splineDeceleration / decelMinusOne) * 1000.0);
        return new FlingInfo(velocity, distance, duration);
    }

    public double getDeceleration(float velocity) {
        float[] splineValues = FlingCurves.splineValues;
        float absVelocity = Math.abs(velocity);
        float frictionAdjusted = friction * physicalCoefficient;
        // The absolute value makes distance and duration the same in either direction; the sign
        // survives only in FlingInfo.initialVelocity.
        return Math.log((double) (absVelocity * 0.35f) / frictionAdjusted);
    }

}
