/*
 * Picks the fraction of memory given to the image memory cache: 0.2 normally, 0.15 when the
 * ActivityManager reports a low-RAM device. Any exception while querying the service leaves the
 * 0.2 default, and strong and weak reference caching are both switched on unconditionally.
 */
package memory;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import graphics.BitmapConfigs;

import app.community.actions.g_2;

public final class MemoryCacheSizer {
    public final double memoryCachePercent;
    public final boolean strongReferencesEnabled;
    public final boolean weakReferencesEnabled;

    public MemoryCacheSizer(Context context) {
        Bitmap.Config[] configArr = BitmapConfigs.CONFIGS;
        double d = 0.2;
        try {
            Object systemService = ContextCompat.getSystemService(context, ActivityManager.class);
            g_2.h(systemService);
            if (((ActivityManager) systemService).isLowRamDevice()) {
                d = 0.15;
            }
        } catch (Exception e) {
        }
        this.memoryCachePercent = d;
        this.strongReferencesEnabled = true;
        this.weakReferencesEnabled = true;
    }
}
