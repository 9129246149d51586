package app.flow.internal;

import kotlin.coroutines.Continuation;

public abstract class Sentinels {
    /**
     * Shared zero-length array, so callers need not allocate an empty one.
     */
    public static final Continuation[] emptyContinuations = new Continuation[0];
    // Marker object that stands in for a null value
    public static final z.a nullSentinel = new z.a("NULL", 2);
}
