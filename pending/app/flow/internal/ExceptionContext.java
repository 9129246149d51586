package app.flow.internal;

// Context that remembers an exception and otherwise behaves like the wrapped context
public final class ExceptionContext implements W7.g_2 {
    /**
     * Only stored here. None of the context operations below read it.
     */
    public final Throwable exception;
    public final W7.g_2 context;

    public ExceptionContext(W7.g_2 coroutineContext, Throwable th) {
        this.exception = th;
        this.context = coroutineContext;
    }

    @Override // W7.g_2
    public final W7.g_2 K(W7.g_2 other) {
        // All four operations forward unchanged, so this context adds no elements of its own.
        return this.context.K(other);
    }

    @Override // W7.g_2
    public final W7.e_2 f0(W7.f_2 key) {
        return this.context.f0(key);
    }

    @Override // W7.g_2
    public final Object n(Object initial, d8.e_2 operation) {
        return this.context.n(initial, operation);
    }

    @Override // W7.g_2
    public final W7.g_2 t(W7.f_2 key) {
        return this.context.t(key);
    }
}
