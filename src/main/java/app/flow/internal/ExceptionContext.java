/*
 * Pairs a coroutine context with a throwable. Every context operation forwards to the wrapped
 * context, so only code that reads the exception field sees the pairing.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext;

// Context that remembers an exception and otherwise behaves like the wrapped context
public final class ExceptionContext implements CoroutineContext {
    public final Throwable exception;
    public final CoroutineContext context;

    public ExceptionContext(CoroutineContext coroutineContext, Throwable th) {
        this.exception = th;
        this.context = coroutineContext;
    }

    /**
     * The result comes from the wrapped context and is not wrapped again, so the exception is not
     * carried into it; minusKey behaves the same way.
     */
    @Override // W7.g_2
    public final CoroutineContext plus(CoroutineContext other) {
        return this.context.plus(other);
    }

    @Override // W7.g_2
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    @Override // W7.g_2
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override // W7.g_2
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.context.minusKey(key);
    }
}
