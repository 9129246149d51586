/*
 * Pairs a lazy list state with an item index, keeping both for this h0.k_2 implementation.
 */
package app.lazy;

public final class LazyIndexedState implements h0.k_2 {
    public final androidx.compose.foundation.lazy.d_2 state;
    public final int index;

    public LazyIndexedState(androidx.compose.foundation.lazy.d_2 state, int index) {
        this.state = state;
        this.index = index;
    }
}
