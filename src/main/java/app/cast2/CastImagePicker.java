/*
 * Picks the image a cast media item shows, taking it from the metadata's images or falling back to
 * a fixed placeholder URL when there are none.
 */
package app.cast2;

import android.net.Uri;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.common.images.WebImage;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CastImagePicker extends ImagePicker {
    @Override
    public final WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints hints) {
        Intrinsics.checkNotNullParameter(hints, "hints");
        int type = hints.getType();
        if (mediaMetadata != null && mediaMetadata.hasImages()) {
            List<WebImage> images = mediaMetadata.getImages();
            Intrinsics.checkNotNullExpressionValue(images, "getImages(...)");
            // A single image is always used. With more images, a hint type of 0 picks the first
            // and any other type picks the second; for example, three images and type 1 return
            // index 1.
            return images.size() == 1 ? images.get(0) : type == 0 ? images.get(0) : images.get(1);
        }
        // Also covers null metadata, and builds a new WebImage on each call.
        return new WebImage(Uri.parse("https://prod.media-host.example/assets/images/img_placeholder_cast.png"));
    }
}
