package app.flow.internal;

import kotlin.coroutines.Continuation;

/**
 * Resumes the wrapped continuation but reports its own context in place of the delegate's.
 */
public final class ContextContinuation implements Continuation, X7.b_2 {
    public final Continuation delegate;
    public final W7.g_2 context;

    public ContextContinuation(Continuation continuation, W7.g_2 coroutineContext) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }

    @Override // X7.b_2
    public X7.b_2 getCallerFrame() {
        Continuation continuation = this.delegate;
        // The delegate is exposed as caller frame only when it is one. Otherwise the frame chain
        // ends here.
        if (continuation instanceof X7.b_2) {
            return (X7.b_2) continuation;
        }
        return null;
    }

    @Override // kotlin.coroutines.Continuation
    public W7.g_2 getContext() {
        return this.context;
    }

    @Override // kotlin.coroutines.Continuation
    public void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
