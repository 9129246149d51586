package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import q8.m_2;

import r8.d_2;

public final class DelegatingCollector implements d_2 {
    public final m_2 delegate;

    public DelegatingCollector(m_2 delegate) {
        this.delegate = delegate;
    }

    @Override // r8.d_2
    public Object emit(Object obj, Continuation continuation) {
        Object result = this.delegate.m(obj, continuation);
        // The suspension marker is kept so the caller suspends. Otherwise the delegate's result is
        // replaced with S7.g_2.a.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : S7.g_2.a;
    }
}
