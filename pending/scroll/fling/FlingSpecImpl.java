/*
 * Wraps a FlingSolver set up with the platform scroll friction and the given Density.
 */
package scroll.fling;

import gestures.FlingSpec;

import unit.Density;

public final class FlingSpecImpl implements FlingSpec {
    public final FlingSolver solver;

    public FlingSpecImpl(Density density) {
        this.solver = new FlingSolver(FlingDefaults.scrollFriction, density);
    }

}
