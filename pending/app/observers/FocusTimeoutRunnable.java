/*
 * Runs one step of a focus timeout for a FocusMeteringController, chosen by an action code. Codes
 * 0 and 1 only re-post a new runnable with code 3 or 2 onto the controller's executor, so the real
 * work runs there. Code 2 calls onTimeout, and the other codes end the request by reporting focus
 * not locked. Both act only if the stored token still equals the controller's timeoutToken, so a
 * timeout left over from an earlier request does nothing.
 */
package app.observers;

import androidx.concurrent.futures.j_2;
import app.metering.MeteringResult;

import java.util.concurrent.Future;

public final class FocusTimeoutRunnable implements Runnable {
    public final int action;
    public final FocusMeteringController owner;
    public final long token;
    public FocusTimeoutRunnable(final int action, final long token, final FocusMeteringController owner) {
        this.action = action;
        this.owner = owner;
        this.token = token;
    }
    @Override
    public final void run() {
        int action = this.action;
        long token = this.token;
        FocusMeteringController controller = this.owner;
        switch (action) {
            case 0: {
                // Re-post onto the controller's executor.
                FocusTimeoutRunnable runnable = new FocusTimeoutRunnable(3, token, controller);
                controller.executor.execute(runnable);
                break;
            }
            // Same hop for code 1, which then runs as code 2.
            case 1: {
                FocusTimeoutRunnable runnable = new FocusTimeoutRunnable(2, token, controller);
                controller.executor.execute(runnable);
                break;
            }
            case 2:
                if (token == controller.timeoutToken) {
                    controller.onTimeout();
                }
                break;
            default:
                if (token == controller.timeoutToken) {
                    controller.focusLocked = false;
                    // Future and completer are cleared after use, so a later run with the same
                    // token finds nothing left to cancel or complete.
                    Future future = controller.timeoutFuture;
                    if (future != null) {
                        future.cancel(true);
                        controller.timeoutFuture = null;
                    }
                    j_2 completer = controller.completer;
                    if (completer != null) {
                        // On timeout, report that focus is not locked.
                        completer.b(new MeteringResult(false));
                        controller.completer = null;
                    }
                }
                break;
        }
    }
}
