/*
 * Holds one surface from construction and, when run on whatever thread executes it, calls b() and
 * then a() on it, in that order.
 */
package app.observers;

import androidx.camera.core.impl.z_2;

import imaging.CloseableSurface;
import render.RenderState;

public final class CloseTask implements Runnable {

    public final z_2 surface;

    public CloseTask(CloseableSurface surface) {
        this.surface = surface;
    }

    @Override
    public final void run() {
        int generation = RenderState.generation;
        z_2 deferrable = this.surface;
        deferrable.b();
        deferrable.a();
    }
}
