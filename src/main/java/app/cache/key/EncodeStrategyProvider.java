package app.cache.key;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * Adds a choice of encode strategy on top of file encoding, which may vary with options.
 */
public interface EncodeStrategyProvider extends FileEncoder {
    /**
     * Returns the {@link EncodeStrategy} for the given options this encoder will use when encoding
     * data.
     *
     * @param options Options applying to the load.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
