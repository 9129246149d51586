package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.Symbol;

public abstract class Sentinels {
    /**
     * Shared zero-length array, so callers need not allocate an empty one.
     */
    public static final Continuation[] emptyContinuations = new Continuation[0];
    // Marker object that stands in for a null value
    public static final Symbol nullSentinel = new Symbol("NULL");
}
