/*
 * Decides, from successive camera capture results, when a focus-and-metering request has finished,
 * and settles the pending result of the shared FocusMeteringController. A result either records a
 * lock outcome on the controller or marks focus locked at once. The second case applies when
 * checkAfState is off or the result carries no AF state. Once the controller is completed and the
 * result passes CaptureResults.hasReachedTimestamp for the stored timestamp, the timeout future is
 * cancelled, the completer gets a MeteringResult with the lock flag, and matches returns true.
 * Otherwise the AF state is remembered for the next result.
 */
package app.observers;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.j_2;
import app.metering.MeteringResult;

import java.util.concurrent.Future;

public final class AutoFocusStateListener implements CaptureResultMatcher {
    public final FocusMeteringController controller;
    public final boolean checkAfState;
    public final long timestamp;

    public AutoFocusStateListener(final FocusMeteringController controller, final boolean checkAfState, final long timestamp) {
        this.controller = controller;
        this.checkAfState = checkAfState;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean matches(final TotalCaptureResult totalCaptureResult) {
        final FocusMeteringController controller = this.controller;
        final Integer afState = totalCaptureResult.get(CaptureResult.CONTROL_AF_STATE);
        // With no AF regions neither flag is touched here, so only a completed flag already set on
        // the controller can end the wait.
        if (controller.afRegions.length > 0) {
            if (this.checkAfState && afState != null) {
                // From an active scan, 4 means focused and locked, 5 means not focused but locked.
                if (controller.lastAfState == 3) {
                    if (afState == 4) {
                        controller.focusLocked = true;
                        controller.completed = true;
                    }
                    else if (afState == 5) {
                        controller.focusLocked = false;
                        controller.completed = true;
                    }
                }
            }
            else {
                controller.focusLocked = true;
                controller.completed = true;
            }
        }
        // Completion alone is not enough: results that do not pass the timestamp check keep
        // returning false even after the lock outcome is known.
        if (controller.completed && CaptureResults.hasReachedTimestamp(totalCaptureResult, this.timestamp)) {
            final boolean focusLocked = controller.focusLocked;
            final Future timeoutFuture = controller.timeoutFuture;
            if (timeoutFuture != null) {
                timeoutFuture.cancel(true);
                controller.timeoutFuture = null;
            }
            final j_2 completer = controller.completer;
            if (completer != null) {
                completer.b(new MeteringResult(focusLocked));
                controller.completer = null;
            }
            return true;
        }
        // Updated only on results that did not finish, and after the checks above, so the
        // transition test sees the previous result's state: states 3 then 4 on two results
        // complete as locked on the second. lastAfState must already be non-null, since equals is
        // called on it.
        if (!controller.lastAfState.equals(afState) && afState != null) {
            controller.lastAfState = afState;
        }
        return false;
    }
}
