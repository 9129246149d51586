/*
 * Forwards Glide's start, stop and destroy lifecycle callbacks to every Target in a weakly held
 * set.
 */
package app.lifecycle;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;


public final class LifecycleObserverSet implements LifecycleListener {

    // Weakly held, so registered observers can still be garbage collected.
    public final Set<Target<?>> observers = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onDestroy() {
        // Iterates over a snapshot copy, so a target can add or remove itself during the callback
        // without breaking the loop.
        for (Target<?> observer : Util.getSnapshot(observers)) {
            observer.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        for (Target<?> observer : Util.getSnapshot(observers)) {
            observer.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (Target<?> observer : Util.getSnapshot(observers)) {
            observer.onStop();
        }
    }
}
