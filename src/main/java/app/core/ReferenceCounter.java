package app.core;

import android.os.SystemClock;

public abstract class ReferenceCounter {
    public static final T3.a counter = new T3.a();

    // Counts one more request in flight; release() counts it back.
    public static void acquire() {
        counter.a.incrementAndGet();
    }

    // Decrements the shared counter unless it is already at zero.
    public static void release() {
        T3.a resource = counter;
        // Reaching zero reads the uptime clock but keeps no result.
        if (resource.a.get() != 0) {
            int decrementAndGet = resource.a.decrementAndGet();
            if (decrementAndGet == 0) {
                SystemClock.uptimeMillis();
            }
            if (decrementAndGet <= -1) {
                throw new IllegalStateException("Counter has been corrupted! counterVal=" + decrementAndGet);
            }
        }
    }
}
