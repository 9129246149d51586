/*
 * Wrappers for a media-location permission check and for setting the gravity and size of the layer
 * at index 1 of a LayerDrawable.
 */
package app.loader;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;

public abstract class PlatformCompat {
   public static int checkMediaLocationPermission(Context context) {
      // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this context.
      return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
   }

   public static void setLayerGravityCenter(LayerDrawable drawable) {
      // Index 1 is the drawable's second layer, which must exist.
      drawable.setLayerGravity(1, 17);
   }

   public static void setLayerSize(LayerDrawable drawable, int width, int height) {
      drawable.setLayerSize(1, width, height);
   }
}
