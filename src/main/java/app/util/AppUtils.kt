package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.util.media.dpToPx as toPx
import app.util.media.addAfterTextChangedListener as afterTextChanged
import app.util.media.copyUriToFile
import app.util.media.copyStreamToFile
import app.util.media.openFile as openLocalFile
import app.util.media.createImageFile as newImageFile
import app.util.media.hideKeyboard as hideSoftKeyboard
import app.util.media.loadImage as loadUrl
import app.util.media.loadImageFile as loadFile
import app.util.media.loadImageResource as loadResource
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File

/**
 * The media helpers of app.util.media (file AppUtils) as Kotlin screens call them, qualified:
 * AppUtils.loadImage(...) and so on.
 */
object AppUtils {
    /** Loads [url] into [imageView]; [resId] shows when the load fails. */
    fun loadImage(imageView: ImageView, url: String, circle: Boolean = false, resId: Int? = null) {
        imageView.loadUrl(url, ImageView.ScaleType.CENTER_CROP, resId, circle)
    }

    /** Loads [url] into [imageView] with [scaleType] (null: as the view has it); [error] shows when the load fails. */
    fun loadImage(imageView: ImageView, url: String, scaleType: ImageView.ScaleType?, error: Int?, circle: Boolean) {
        imageView.loadUrl(url, scaleType, error, circle)
    }

    /** Loads [url] into [imageView], showing [imageError] when the load fails. */
    fun loadImage(imageView: ImageView, url: String, imageError: Int?, circle: Boolean = false) {
        imageView.loadUrl(url, ImageView.ScaleType.CENTER_CROP, imageError, circle)
    }

    /** Loads [url] into [imageView] with [scaleType]. */
    fun loadImage(imageView: ImageView, url: String, scaleType: ImageView.ScaleType?) {
        imageView.loadUrl(url, scaleType)
    }

    fun loadImageResource(imageView: ImageView, resource: Int?, circle: Boolean = false) {
        imageView.loadResource(resource, circle)
    }

    /** Loads a local file, cropped to a circle; a null file loads nothing. */
    fun loadImageFile(imageView: ImageView, file: File?) {
        if (file != null) imageView.loadFile(file)
    }

    fun addAfterTextChangedListener(editText: TextInputEditText, layout: TextInputLayout, afterTextChanged: (String) -> Unit) {
        editText.afterTextChanged(layout, afterTextChanged)
    }

    fun createImageFile(context: Context?): File? = newImageFile(context)

    /** A copy of the picked image or video at [uri] in the app's files, or null (see copyUriToFile). */
    fun getFileFromUri(context: Context, uri: Uri): File? = uri.copyUriToFile(context)

    fun hideKeyboard(activity: FragmentActivity) {
        activity.hideSoftKeyboard()
    }

    /** Copies the picked content [uri] into a new local image file; null when it is not an image. */
    fun createImageFileFromUri(uri: Uri, context: Context): File? = uri.copyUriToFile(context)

    /**
     * Rewrites the image [file] in place as a JPEG (a picked PNG or WebP is uploaded as the .jpg
     * its name says); a file that does not decode is left as it is.
     */
    fun convertImageFile(file: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        bitmap.recycle()
    }

    /** [dp] in pixels on this device's screen. */
    fun dpToPx(dp: Int): Int = dp.toPx()

    /** Writes [input] into [file] (app.util.media's copyStreamToFile), closing the stream. */
    fun copyStreamToFile(input: java.io.InputStream, file: File) {
        input.copyStreamToFile(file)
    }

    /** A copy of the image [file] scaled down for upload (app.util.media's compressImage; [size] as there). */
    fun compressImage(file: File, context: Context?, size: Int): File? = app.util.media.compressImage(file, context, size)

    /** A short snackbar on [view] in the error colours. */
    fun showSnackbarError(view: android.view.View, message: String) {
        com.google.android.material.snackbar.Snackbar.make(view, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).apply {
            this.view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.context, com.garreno.app.R.color.colorError))
            setTextColor(androidx.core.content.ContextCompat.getColor(view.context, com.garreno.app.R.color.textOnColorError))
            show()
        }
    }

    /** Puts [imageView] back to its resource image (none: cleared). */
    fun loadImageResource(imageView: ImageView) {
        imageView.loadResource(null)
    }

    /** Opens the downloaded [file] (a certificate's PDF) in an app that shows it. */
    fun openFile(context: Context, file: File): Boolean = context.openLocalFile(file)
}
