/*
 * Wraps an upstream flow d as a channel-backed flow. The library can re-create it with a new
 * context, capacity and overflow policy while keeping the same upstream.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

import r8.c_2;
import r8.d_2;

public final class ProducerFlow extends kotlinx.coroutines.flow.internal.d_2 {
    /**
     * Builds a new instance with the given settings and the same upstream d, rather than changing
     * this one.
     */
    @Override // kotlinx.coroutines.flow.internal.d_2
    public final kotlinx.coroutines.flow.internal.a f(W7.g_2 context, int capacity, BufferOverflow bufferOverflow) {
        return new ProducerFlow(capacity, context, bufferOverflow, this.d);
    }

    @Override // kotlinx.coroutines.flow.internal.d_2
    public final c_2 g() {
        return this.d;
    }

    /**
     * Collects the upstream straight into the collector. The suspended marker is passed through so
     * the caller suspends; any other result is replaced by S7.g_2.a.
     */
    @Override // kotlinx.coroutines.flow.internal.d_2
    public final Object i(d_2 collector, Continuation continuation) {
        Object result = this.d.collect(collector, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : S7.g_2.a;
    }

    public ProducerFlow(int capacity, W7.g_2 context, BufferOverflow bufferOverflow, c_2 flow) {
        super(capacity, context, bufferOverflow, flow);
    }
}
