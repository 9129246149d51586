/*
 * Pairs a LazyListState with a reverseLayout flag. Both are fixed at construction and read
 * straight from the fields.
 */
package app.lazy;

public final class LazyScrollSpec {
    public final boolean reverseLayout;
    public final androidx.compose.foundation.lazy.LazyListState state;

    public LazyScrollSpec(androidx.compose.foundation.lazy.LazyListState state, boolean reverseLayout) {
        this.state = state;
        this.reverseLayout = reverseLayout;
    }
}
