package images

import android.widget.ImageView
import app.util.media.loadImage as loadUrl

/**
 * Loads [source] into this view (Glide, through app.util.media's loader), scaled by [scaleType];
 * [imageErrorInt] shows when the load fails ([placeholder] stands in when no error image is
 * given).
 */
fun ImageView.loadImage(
    source: String,
    scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
    imageErrorInt: Int? = null,
    placeholder: Int? = null
) {
    loadUrl(source, scaleType, imageErrorInt ?: placeholder)
}
