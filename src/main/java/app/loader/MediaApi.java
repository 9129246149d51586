/*
 * Thin wrappers around two platform calls: opening a typed image asset from a content URI, and
 * creating a video performance point.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public abstract class MediaApi {
   public static void touch() {
   }

   public static AssetFileDescriptor openAssetFile(ContentResolver resolver, Uri uri, Bundle options) throws FileNotFoundException {
      return resolver.openTypedAssetFile(uri, "image/*", options, null);
   }

   public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
      // Passes width, height and frame rate straight to the platform constructor.
      return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
   }
}
