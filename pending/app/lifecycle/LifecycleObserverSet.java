package app.lifecycle;

import collections.CollectionUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import observer.LifecycleObserver;

/**
 * Forwards each lifecycle event to every observer still registered, in no defined order.
 */
public final class LifecycleObserverSet implements LifecycleAware {

    // Weakly held, so registered observers can still be garbage collected.
    public final Set<LifecycleObserver> observers = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onDestroy() {
        // Iterating a snapshot means observers that add or remove themselves during a callback
        // neither break the loop nor affect this pass. An observer already collected is simply
        // absent.
        for (LifecycleObserver observer : CollectionUtils.snapshot(observers)) {
            observer.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        for (LifecycleObserver observer : CollectionUtils.snapshot(observers)) {
            observer.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (LifecycleObserver observer : CollectionUtils.snapshot(observers)) {
            observer.onStop();
        }
    }
}
