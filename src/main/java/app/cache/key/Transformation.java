package app.cache.key;

import com.bumptech.glide.load.engine.Resource;

/**
 * Extends Key, so a transformation's equality and digest enter cache keys. MultiTransformation
 * builds its own from both.
 */
public interface Transformation extends Key {

    /**
     * Returns a {@link Resource} containing the transformed data.
     *
     * @param glide     The glide object passed through the transformation chain.
     * @param resource  The {@link Resource} containing the data to transform.
     * @param outWidth  The ideal width of the transformed resource.
     * @param outHeight The ideal height of the transformed resource.
     */
    Resource transform(com.bumptech.glide.GlideContext glide, Resource resource, int outWidth,
                       int outHeight);
}
