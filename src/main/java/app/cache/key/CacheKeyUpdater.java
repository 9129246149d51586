package app.cache.key;

import java.security.MessageDigest;

/**
 * An interface for calculating cache keys for {@link Options}.
 */
public interface CacheKeyUpdater {
    /**
     * Updates the given digest with an option's key bytes and value.
     *
     * @param keyBytes The encoded key of the option.
     * @param value The value of the option.
     * @param messageDigest The digest to update.
     */
    void updateKey(
            byte[] keyBytes,
            Object value,
            MessageDigest messageDigest);
}
