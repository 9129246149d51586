package util;

import android.graphics.Bitmap;

/**
 * Bitmap sizes for the memory caches.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The bytes the bitmap's pixels take; a recycled bitmap has no size and throws.
     */
    public static int getAllocationSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled bitmap: " + bitmap);
        }
        try {
            return bitmap.getAllocationByteCount();
        } catch (Exception e) {
            return bitmap.getHeight() * bitmap.getRowBytes();
        }
    }
}
