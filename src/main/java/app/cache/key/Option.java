/*
 * A named option with a default value and a CacheKeyUpdater that writes its value into a cache key
 * digest. Identity rests on the key string alone.
 */
package app.cache.key;

import android.text.TextUtils;

import updater.DefaultKeyUpdater;

/**
 * A keyed option with a default value and an updater for cache keys.
 */
public final class Option<T> {
    /**
     * A single shared updater used by every option made through of.
     */
    public static final DefaultKeyUpdater DEFAULT_UPDATER = new DefaultKeyUpdater();

    /**
     * Options.updateDigest fills this in on first use and reuses it afterwards.
     */
    public volatile byte[] keyBytes;

    /**
     * Takes the default value before the key, the reverse of the constructor.
     */
    public static <T> Option<T> of(T defaultValue, String key) {
        return new Option<T>(key, defaultValue, DEFAULT_UPDATER);
    }

    public final T defaultValue;
    public final String key;
    public final CacheKeyUpdater updater;

    public Option(String key, T defaultValue, CacheKeyUpdater updater) {
        // The key must be non-null and non-empty.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    @Override
    public boolean equals(Object o) {
        // The default value and updater are ignored, so two options with the same key are equal
        // and share one entry in an Options map.
        if (o instanceof Option) {
            Option<?> anotherOption = (Option<?>) o;
            return key.equals(anotherOption.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }
}
