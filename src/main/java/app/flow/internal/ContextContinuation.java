/*
 * Wraps a continuation so that it reports a different coroutine context while resuming the wrapped
 * one unchanged. Results go straight to the delegate. For stack-frame walking, the delegate is
 * exposed as the caller frame, so the chain continues through it.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContextContinuation implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public ContextContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }

    /**
     * Returns null when the delegate is not a CoroutineStackFrame, which ends the frame chain at
     * this wrapper.
     */
    @Override // X7.b_2
    public CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    /** No stack trace element of its own: the frame chain shows the delegate's. */
    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    /**
     * Returns the context given at construction, not the delegate's own context.
     */
    @Override // kotlin.coroutines.Continuation
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override // kotlin.coroutines.Continuation
    public void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
