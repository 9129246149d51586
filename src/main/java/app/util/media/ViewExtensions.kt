package app.util.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.textfield.TextInputEditText

/** dp to whole pixels, as [dpToPx]: 50.px is 100 at density 2. */
val Int.px: Int
    get() = dpToPx()

/** Watches the text with no layout to clear; [afterTextChanged] gets each new text. */
fun TextInputEditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(AfterTextWatcher(null, afterTextChanged))
}

/** Loads [url] into [view] like [ImageView.loadImage], showing [error] when the load fails. */
fun loadImage(
    view: ImageView,
    url: String,
    scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
    error: Int? = null
) {
    view.loadImage(url, scaleType, error)
}

/**
 * Decodes [url] into a bitmap of [width] x [height] pixels and hands it to [onLoaded], or null when
 * the load fails; nothing happens for a context whose activity is gone.
 */
fun loadImageToBitmap(
    context: Context,
    url: String,
    scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
    width: Int,
    height: Int,
    onLoaded: (Bitmap?) -> Unit
) {
    if (!isActivityAlive(context)) return
    val request = Glide.with(context).asBitmap().load(url.trim())
    val transformed = if (scaleType == ImageView.ScaleType.FIT_CENTER) request.transform(FitCenter())
    else request.transform(CenterCrop())
    transformed.into(object : CustomTarget<Bitmap>(width, height) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onLoaded(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onLoaded(null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}
