package images

import android.widget.ImageView
import app.util.media.loadImage as loadInto

/** Loads [url] into this view, showing [placeholder] when the load fails. */
fun ImageView.loadImage(url: String, placeholder: Int) {
    loadInto(url, scaleType, placeholder)
}

/** Loads [url] into this view with [scaleType]. */
fun ImageView.loadImage(url: String, scaleType: ImageView.ScaleType) {
    loadInto(url, scaleType)
}
