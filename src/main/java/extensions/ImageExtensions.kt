package extensions

import android.widget.ImageView
import app.util.media.loadImage as loadUrl

/** Loads [url] into this view; [resource] shows when the load fails (a private tag's cover). */
fun ImageView.loadImage(url: String, resource: Int) {
    loadUrl(url, ImageView.ScaleType.CENTER_CROP, resource)
}
