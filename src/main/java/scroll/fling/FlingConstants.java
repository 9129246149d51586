/*
 * Holds the exponent base ln(0.78)/ln(0.9), about 2.358, used by the fling solver.
 */
package scroll.fling;

public abstract class FlingConstants {

    public static final float decelerationFactor = (float) (Math.log(0.78) / Math.log(0.9));

}
