/*
 * Adapts android.util.CloseGuard to the CloseGuardable interface, forwarding open, close and
 * warnIfOpen unchanged to one guard owned by each instance.
 */
package app.util;

import android.util.CloseGuard;

public final class CloseGuardImpl implements CloseGuardable {

    public final CloseGuard guard = new CloseGuard();

    @Override
    public final void warnIfOpen() {
        guard.warnIfOpen();
    }

    @Override
    public final void close() {
        guard.close();
    }

    @Override
    public final void open(String closeMethodName) {
        guard.open(closeMethodName);
    }
}
