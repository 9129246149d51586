/*
 * Scales bitmaps to fit within the requested size by delegating to Glide's
 * TransformationUtils.fitCenter. It makes all instances interchangeable for caching: equals
 * accepts any FitCenter, hashCode is a constant, and every instance writes the same fixed ID bytes
 * into the disk cache key, so their cached results are shared.
 */
package app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class FitCenter extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitCenter;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(bitmapPool, bitmap, outWidth, outHeight);
    }
}
