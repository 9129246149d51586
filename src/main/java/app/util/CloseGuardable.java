/*
 * Declares the open, close and warnIfOpen calls of a close guard.
 */
package app.util;

public interface CloseGuardable {
    void warnIfOpen();

    void close();

    void open(String closeMethodName);
}
