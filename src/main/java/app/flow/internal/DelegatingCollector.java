/*
 * Adapts a send channel as a flow collector, so each emitted value is sent to the channel.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.SendChannel;

import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingCollector implements FlowCollector {
    public final SendChannel delegate;

    public DelegatingCollector(SendChannel delegate) {
        this.delegate = delegate;
    }

    /**
     * The suspended marker is passed through so the emitting coroutine suspends; a send that
     * completes at once is reported as Unit.
     */
    @Override // r8.d_2
    public Object emit(Object obj, Continuation continuation) {
        Object result = this.delegate.send(obj, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
