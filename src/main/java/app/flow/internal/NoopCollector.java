/*
 * Provides one shared collector that discards every emitted value and returns Unit at once,
 * without suspending.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoopCollector implements FlowCollector {
    public static final NoopCollector instance = new NoopCollector();

    @Override // r8.d_2
    public Object emit(Object obj, Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
