package app.flow.internal;

import kotlin.coroutines.Continuation;

import r8.d_2;

public final class NoopCollector implements d_2 {
    public static final NoopCollector instance = new NoopCollector();

    @Override // r8.d_2
    public Object emit(Object obj, Continuation continuation) {
        return S7.g_2.a;
    }
}
