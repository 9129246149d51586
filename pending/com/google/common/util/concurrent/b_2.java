/*
 * Runnable that, when run, hands its stored target and argument to one of two static helpers
 * chosen by the stored kind.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableCollection;

public final class b_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public b_2(int kind, Object target, Object argument) {
        a = kind;
        b = target;
        c = argument;
    }

    @Override
    public final void run() {
        int kind = a;
        Object argument = c;
        Object target = b;
        // Kind 0 needs an AggregateFuture and an ImmutableCollection; any other kind needs a
        // Supplier and a Runnable, and a mismatched pair throws ClassCastException only when run.
        switch (kind) {
            case 0:
                AggregateFuture.a((AggregateFuture) target, (ImmutableCollection) argument);
                return;
            default:
                Callables.a((Supplier) target, (Runnable) argument);
                return;
        }
    }
}
