/*
 * Compose disposable-effect result that detaches a lifecycle observer from its owner when the
 * effect is disposed.
 */
package app.player.setup;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.DisposableEffectResult;

public final class ObserverRemover implements DisposableEffectResult {
    public final LifecycleEventObserver observer;
    public final LifecycleOwner lifecycleOwner;

    public ObserverRemover(LifecycleOwner lifecycleOwner, LifecycleEventObserver observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override // effects.Disposable
    public final void dispose() {
        // The lifecycle is fetched from the owner when dispose runs, not captured at construction.
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
