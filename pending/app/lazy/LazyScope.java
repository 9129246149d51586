/*
 * Collects intervals into a fresh z_2 by running the content lambda on itself during construction.
 */
package app.lazy;

import h0.z_2;

public final class LazyScope extends androidx.compose.foundation.lazy.layout.f_2 implements LazyIntervalScope {
    public final z_2 intervals = new z_2();

    public LazyScope(d8.c_2 content) {
        content.invoke(this);
    }
}
