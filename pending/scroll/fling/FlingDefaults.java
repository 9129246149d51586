/*
 * Supplies the platform scroll friction and a composable helper that keeps one
 * DefaultFlingBehavior in a composition slot, built from the current Density.
 */
package scroll.fling;

import android.view.ViewConfiguration;

import androidx.compose.runtime.c_2;
import androidx.compose.ui.platform.n_2;

import gestures.DefaultFlingBehavior;
import gestures.FlingBehavior;

import runtime.Composer;
import runtime.ComposerSlots;

import unit.Density;

public abstract class FlingDefaults {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final FlingBehavior rememberFlingSpec(Composer composer) {
        FlingBehavior behavior;
        c_2 composerImpl = (c_2) composer;
        composerImpl.U(904445851);
        Density density = (Density) composerImpl.m(n_2.e);
        // Despite its name, friction holds the screen density value; it is the key checked for a
        // change.
        Float friction = Float.valueOf(density.getDensity());
        composerImpl.U(1157296644);
        boolean changed = composerImpl.g(friction);
        Object result = composerImpl.K();
        // A new behavior is built only when that check reports a change or the slot reads back as
        // ComposerSlots.EMPTY; otherwise the stored object is returned unchanged.
        if (changed || result == ComposerSlots.EMPTY) {
            result = new DefaultFlingBehavior(new FlingSpecImpl(density));
            composerImpl.f0(result);
        }
        composerImpl.t(false);
        behavior = (FlingBehavior) result;
        composerImpl.t(false);
        return behavior;
    }
}
