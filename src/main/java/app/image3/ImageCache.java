/*
 * Keeps a map of Lottie image assets and fills in their bitmaps, normalising the base URL and
 * keeping an application context only for View callbacks.
 */
package app.image3;

import com.airbnb.lottie.LottieImageAsset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class ImageCache {

    /**
     * Static, so putBitmap calls on all ImageCache instances are serialised against each other.
     */
    public static final Object LOCK = new Object();
    // Ends with '/' unless empty.
    public final String baseUrl;
    public final Map<String, LottieImageAsset> cache;
    // Null unless the callback is a View.
    public final Context appContext;

    public ImageCache(Drawable.Callback callback, String baseUrl, Map<String, LottieImageAsset> cache) {
        // For example, images becomes images/, images/ stays as is, and null or empty is left
        // unchanged.
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.charAt(baseUrl.length() - 1) != '/') {
            baseUrl = baseUrl + '/';
        }
        this.baseUrl = baseUrl;
        this.cache = cache;
        if (!(callback instanceof View)) {
            appContext = null;
            return;
        }
        appContext = ((View) callback).getContext().getApplicationContext();
    }

    public final void putBitmap(String key, Bitmap bitmap) {
        // key must already map to an asset in cache.
        synchronized (LOCK) {
            cache.get(key).setBitmap(bitmap);
        }
    }
}
