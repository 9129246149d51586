package app.ui.listeners;

import app.callbacks.DialogCallback;

import com.garreno.app.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a stored DialogCallback; kind picks only which null-check label is used, and both branches
 * invoke the callback once.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final DialogCallback action;

    public CallbackRunnable(int i, DialogCallback dialogCallback) {
        this.kind = i;
        this.action = dialogCallback;
    }

    @Override
    public final void run() {
        int i = this.kind;
        DialogCallback dialogCallback = this.action;
        switch (i) {
            case 0:
                // This value is read and never used.
                int i2 = BaseFragment.NO_FLAGS;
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
