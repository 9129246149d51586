package updater;

import app.cache.key.CacheKeyUpdater;

import java.security.MessageDigest;

/**
 * The updater an Option gets when none is given: the option adds nothing to the cache key.
 */
public final class DefaultKeyUpdater implements CacheKeyUpdater {
    @Override
    public void updateKey(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
