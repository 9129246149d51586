package app.ui.listeners;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a stored callback; kind picks only which null-check label is used, and both branches
 * invoke the callback once.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Function0<kotlin.Unit> action;

    public CallbackRunnable(int i, Function0<kotlin.Unit> dialogCallback) {
        this.kind = i;
        this.action = dialogCallback;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Function0<kotlin.Unit> dialogCallback = this.action;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(dialogCallback, "$tmp0");
                dialogCallback.invoke();
                break;
            default:
                Intrinsics.checkNotNullParameter(dialogCallback, "$callback");
                dialogCallback.invoke();
                break;
        }
    }
}
