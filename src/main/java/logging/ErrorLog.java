package logging;

import android.util.Log;

/** Logs a handled error (CastUtils calls it when the cast custom data cannot be built). */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void logError() {
        Log.e("ErrorLog", "Handled error", new Throwable());
    }
}
