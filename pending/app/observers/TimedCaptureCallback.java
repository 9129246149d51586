/*
 * Completes its completer with null once a capture result passes
 * CaptureResults.hasReachedTimestamp for the stored timestamp, and returns whether it did; earlier
 * results return false and leave the completer pending.
 */
package app.observers;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.j_2;

public final class TimedCaptureCallback implements CaptureResultMatcher {
    public final long timestamp;
    public final j_2 completer;
    public TimedCaptureCallback(long timestamp, j_2 completer){
        this.timestamp = timestamp;
        this.completer = completer;
    }
    @Override
    public final boolean matches(TotalCaptureResult result) {
        boolean matches = CaptureResults.hasReachedTimestamp(result,this.timestamp);
        if (matches) {
            this.completer.b(null);
        }
        return matches;
    }
}
