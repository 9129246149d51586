/*
 * Wraps a lazy state as a modifier element. Chaining and predicate checks go to A6.a helpers, and
 * folding calls the operation with the accumulator and this element.
 */
package app.lazy;

public final class LazyStateModifier implements E0.j_2 {
    public final androidx.compose.foundation.lazy.d_2 state;

    public LazyStateModifier(androidx.compose.foundation.lazy.d_2 state) {
        this.state = state;
    }

    @Override
    public final E0.k_2 c(E0.k_2 modifier) {
        return A6.a.j(this, modifier);
    }

    @Override
    public final Object g(Object obj, d8.e_2 operation) {
        return operation.invoke(obj, this);
    }

    @Override
    public final boolean k(d8.c_2 predicate) {
        return A6.a.a(this, predicate);
    }
}
