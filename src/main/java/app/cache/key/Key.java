/*
 * Defines what a cache key must provide: value equality, hashing, and writing its identity into a
 * MessageDigest.
 */
package app.cache.key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

    /**
     * Options.updateDigest uses this charset to turn option key strings into bytes.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    void updateDigest(MessageDigest messageDigest);
}
