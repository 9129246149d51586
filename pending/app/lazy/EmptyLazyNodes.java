/*
 * Holds one shared zero-length node array that callers can use as an empty starting value.
 */
package app.lazy;

public abstract class EmptyLazyNodes {
    public static final androidx.compose.foundation.lazy.layout.d_2[] EMPTY_NODES = new androidx.compose.foundation.lazy.layout.d_2[0];
}
