package app.cache.key;

import androidx.collection.SimpleArrayMap;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;

/**
 * Holds option values and feeds them into cache key digests.
 */
public final class Options implements Key {
    public final ArrayMap values = new ArrayMap(0);

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            // Equal when the stored option-value pairs are equal; options match by key only.
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Entries are visited in the map's index order. Each option's updater writes its key bytes
        // and value.
        for (int i = 0; i < values.size(); i++) {
            final Option<?> key = (Option<?>) values.keyAt(i);
            final Object value = values.valueAt(i);
            CacheKeyUpdater updater = key.updater;
            // the encoded key is computed once and kept on the option
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(CHARSET);
            }
            updater.updateKey(key.keyBytes, value, messageDigest);
        }
    }

    /**
     * Returns a value for the given {@link Option} if contained in the {@link Options},
     * otherwise returns the default value for the given option.
     *
     * @param option The {@link Option} to lookup a value for.
     * @param <T>    The class of the  {@link Option}.
     */
    @SuppressWarnings("unchecked")
    public <T> T getOption(Option<T> option) {
        SimpleArrayMap map = values;
        T value;
        // Uses containsKey rather than a null check, so an explicitly stored null is returned
        // instead of the default.
        if (map.containsKey(option)) {
            value = (T) map.get(option);
        } else {
            value = option.defaultValue;
        }
        return value;
    }

}
