package media;

import androidx.camera.core.impl.l0_2;

/**
 * Mutable holder for two l0_2 values; both fields start as null.
 */
public final class StatePair {
    public l0_2 first;
    public l0_2 second;
}
