/*
 * Gathers app-wide helpers as top-level functions and extensions, which Java callers see under the
 * AppUtils class name. The media helpers create timestamped temp files in the cache directory, and
 * compressImage and copyUriToFile then fill those files from a source file or a content URI. The
 * UI helpers show or hide the system bars, animate and reset views, show dialogs and load images
 * with Glide, with image loading guarded by isActivityAlive. The formatting helpers turn counts,
 * durations, dates and lesson types into display strings, and the intent helpers open files
 * through a FileProvider or pass a message to WhatsApp.
 */
@file:JvmName("AppUtils")

package app.util.media

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callback.DialogCallback
import com.google.common.io.Files
import kotlin.math.roundToInt
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.MultiTransformation
import android.util.Patterns
import com.bumptech.glide.Glide
import com.garreno.app.R
import com.garreno.persistence.model.DownloadsByProduct
import com.garreno.persistence.model.Lesson
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.floor

/**
 * The density comes from the system resources rather than from a view's context, and the product
 * is truncated, so 3 dp at density 2.625 gives 7.875 and becomes 7 px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Downscales a photo so that its width equals bs, keeping the aspect ratio, and writes it as a
 * JPEG at quality 85 into a new cache file. For example, bs 1024 and a 4096x3072 source give a
 * scale of 0.25 and a 1024x768 output. Returns null when writing fails. When the source file does
 * not exist, it returns the new cache file untouched.
 */
fun compressImage(file: File, context: Context?, bs: Int): File? {
    // The bounds-only decode reads just the dimensions, so no full-size bitmap is allocated before
    // the scale is known.
    val originalBitmap = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, this)
    }
    val imageHeight = originalBitmap.outHeight
    val imageWidth = originalBitmap.outWidth
    val scaleSize = bs.toFloat() / imageWidth.toFloat()
    // The target file is created before the existence check, so a null context leaves it null, and
    // the write step below then fails and returns null.
    val compressFile = createImageFile(context)

    if (file.exists()) {
        var bitmap: Bitmap? = null
        val opts = BitmapFactory.Options()
        bitmap = try {
            ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeFile(file.absolutePath, opts),
                (imageWidth * scaleSize).toInt(),
                (imageHeight * scaleSize).toInt(),
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT
            )
        } catch (ex: OutOfMemoryError) {
            // On an out-of-memory error the source is decoded again at half resolution and scaled
            // to the same target size, so the output dimensions are unchanged.
            System.gc()
            opts.inSampleSize = 2
            ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeFile(file.absolutePath, opts),
                (imageWidth * scaleSize).toInt(),
                (imageHeight * scaleSize).toInt(),
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT
            )
        }

        var orientation = 0
        val matrix = Matrix()
        var inputExif: ExifInterface? = null
        // The EXIF orientation tag is read here so it can be copied onto the output, because
        // re-encoding the bitmap drops the original metadata.
        inputExif = try {
            ExifInterface(file.absolutePath).also {
                orientation = it.getAttributeInt("Orientation", 0)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

        val outputBitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)

        try {
            // The stream is closed by use, and any failure from here, including a null target,
            // deletes the partial file and returns null.
            FileOutputStream(compressFile!!).use { out ->
                outputBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
                out.flush()
            }
            outputBitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
            if (!outputBitmap.isRecycled) {
                outputBitmap.recycle()
            }
            compressFile?.delete()
            return null
        }

        // Carry the original orientation over to the compressed copy
        if (inputExif != null) {
            val outputExif = compressFile?.let { ExifInterface(it) }
            outputExif?.setAttribute("Orientation", orientation.toString())
            outputExif?.saveAttributes()
        }
    }
    return compressFile
}

/**
 * The dialog cannot be cancelled by a back press or an outside tap, so it closes only through one
 * of its buttons. The positive button passes the dialog interface to the callback. The negative
 * button appears only when its text is non-empty and only dismisses the dialog. A null context
 * shows nothing.
 */
fun showAlertDialog(context: Context?, title: String, message: String, postiveText: String, negativeText:String? = null , callback : DialogCallback? = null) {
    if (context != null){
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(postiveText){ dialogInterface, _ ->
                callback?.let { it(dialogInterface) }
            }

        if(!negativeText.isNullOrEmpty()){
            builder.setNegativeButton(negativeText) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }
        builder.setCancelable(false).create().show()
    }
}

/**
 * On API 30 and later the window goes back to fitting inside the system bars and the bars are
 * shown. On older versions the same five immersive and fullscreen flags that
 * hideFragmentSystemBars sets are cleared by masking them out, and other flags are left as they
 * are.
 */
fun Activity.showSystemBars() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.setDecorFitsSystemWindows(true)
        window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE).inv()
    }
}

fun Fragment.showFragmentSystemBars() {
    requireActivity().showSystemBars()
}

/**
 * Parses the "yyyy-MM-dd HH:mm:ss" form and reformats it as a short date in the default locale.
 * Any parse failure gives an empty string.
 */
fun formatDate(dateString: String): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val outputFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())

    return try {
        val date = inputFormat.parse(dateString)
        date?.let { outputFormat.format(it) }.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Wraps the callback in an AfterTextWatcher that also receives the layout.
 */
fun TextInputEditText.addAfterTextChangedListener(layout: TextInputLayout, afterTextChanged: (String) -> Unit) {
    addTextChangedListener(AfterTextWatcher(layout, afterTextChanged))
}

/**
 * Cancels any running animation first, so repeated calls restart the pulse instead of stacking.
 * The view then scales up over 200 ms and back to 1 over another 200 ms, about 400 ms in all.
 */
fun ImageView.animateScale(scale: Float = 1.2f){
    cancelAnimations()

    animate().setDuration(200).scaleX(scale).scaleY(scale).withEndAction {
        animate().setDuration(200).scaleX(1f).scaleY(1f).start()
    }.start()
}

/**
 * Stops both the ViewPropertyAnimator and any legacy view Animation, so neither system leaves the
 * view partway through a transform.
 */
fun View.cancelAnimations() {
    this.animate().cancel()
    this.animation?.cancel()
    this.clearAnimation()
}

/**
 * Puts every transform property back to identity. This suits views that are recycled or reused
 * after an animation.
 */
fun View.resetViewTransform() {
    alpha = 1f
    scaleX = 1f
    scaleY = 1f
    translationX = 0f
    translationY = 0f
    rotation = 0f
    rotationX = 0f
    rotationY = 0f
    // The pivot moves to the centre of the measured size, so before the first measure pass it ends
    // up at 0,0.
    pivotX = measuredWidth / 2f
    pivotY = measuredHeight / 2f
    // Clearing the animator's interpolator and start delay keeps earlier settings from leaking
    // into the next animate() call on this view.
    animate().setInterpolator(null).startDelay = 0L
}

/**
 * Both this stream and the file's output stream are closed afterwards, so the caller must not
 * reuse the input.
 */
fun InputStream.copyStreamToFile(file: File){
    use { input ->
        file.outputStream().use { output ->
            val buffer = ByteArray(4 * 1024) // buffer size
            while (true) {
                val byteCount = input.read(buffer)
                // read returns -1 at end of stream, which is the only exit from the loop.
                if (byteCount < 0) break
                output.write(buffer, 0, byteCount)
            }
            output.flush()
        }
    }
}

/**
 * Returns null for a null context. File.createTempFile adds a random part to the timestamp prefix,
 * so two calls in the same second still give distinct names.
 */
fun createImageFile(context: Context?): File? {
    context?.let {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        val fileName = "JPEG_" + timeStamp + "_"
        val storageDir = context.cacheDir
        val image = File.createTempFile(
            fileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        image.createNewFile()
        image.deleteOnExit()
        return image
    }
    return null
}

@Throws(IOException::class)
fun createPdfFile(context: Context?): File? {
    context?.let {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        val fileName = "pdf" + timeStamp + "_"
        val storageDir = context.cacheDir
        val pdf = File.createTempFile(
            fileName,  /* prefix */
            ".pdf",  /* suffix */
            storageDir /* directory */
        )
        return pdf
    }
    return null
}

@Throws(IOException::class)
fun createVideoFile(context: Context?, extension: String): File? {
    context?.let{
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        val imageFileName = "VIDEO_" + timeStamp + "_"
        val storageDir = context.cacheDir
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".${extension}",  /* suffix */
            storageDir /* directory */
        )

        image.createNewFile()
        image.deleteOnExit()

        return image
    }

    return null
}

/**
 * Zero gives an empty string unless forceRound is set, in which case it gives "0". Values from
 * 1000 upward show one decimal in thousands, so 1500 gives "1.5K" (with the locale's decimal
 * separator), and smaller values show as plain integers, so 999 gives "999".
 */
fun formatCount(value: Int, forceRound: Boolean = false): String = with(value.toFloat()) {
    return if (this == 0f && !forceRound) "" else if (value >= 1000) String.format("%.1f", (this / 1000)) + "K"
    else this.toInt().toString()
}

/**
 * On API 30 and later this returns the window width minus the left and right system bar insets,
 * whether or not the bars are visible, and it returns 0 when the activity is null. On older
 * versions it returns the display width, which is also 0 for a null activity because the empty
 * DisplayMetrics is never filled.
 */
fun getScreenWidth(activity: FragmentActivity?): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wm = activity?.windowManager
        val metrics = wm?.currentWindowMetrics ?: return 0
        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        metrics.bounds.width() - insets.left - insets.right
    } else {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        metrics.widthPixels
    }
}

/**
 * A positive total_duration is divided by 60 and rounded, so 150 gives 2.5 and then "3" followed
 * by the min string. A null or non-positive value gives an empty string.
 */
fun DownloadsByProduct.formatProductDuration(context: Context): String {
    return if (total_duration != null && total_duration!! > 0) {
        "${((total_duration ?: 0) / 60.0).roundToInt()} ${context.getString(R.string.min)}"
    } else ""
}

fun Lesson.getLessonSummary(context: Context): String {
    // QUIZ is matched case-insensitively here, and a missing question count is passed as quantity
    // 0 to the plural resource.
    return if(type.equals("QUIZ", true)){
        val numberOfQuestions = questions_count ?: 0
        context.resources.getQuantityString(R.plurals.number_of_questions, numberOfQuestions, numberOfQuestions)
    }
    else if(duration != null){
        if (duration != null && duration!! > 0){
            "${((duration ?: 0) / 60.0).roundToInt()} ${context.getString(R.string.min)}"
        }
        else ""
    }
    else ""
}

/**
 * For content URIs the extension comes from the resolver's MIME type, so an unknown type gives
 * null. For any other scheme it is read from the end of the path.
 */
fun Uri.getFileExtension(context: Context): String? {
    return if (scheme == ContentResolver.SCHEME_CONTENT) {
        //If scheme is a content
        val mime = MimeTypeMap.getSingleton()
        mime.getExtensionFromMimeType(context.contentResolver.getType(this))
    } else {
        //If scheme is a File
        MimeTypeMap.getFileExtensionFromUrl(
            Uri.fromFile(File(path.toString())).toString()
        )
    }
}

/**
 * Copies a content or file URI into a new cache file and returns it, or returns null when the type
 * cannot be classified as image or video or when any step throws.
 */
fun Uri.copyUriToFile(context: Context): File? {
    var file: File? = null
    return try {
        var type = context.contentResolver.getType(this)
        var ext = getFileExtension(context)

        /**checking type*/
        if (type == null) {
            val url = toString()
            // end is everything after the last dot, so "file:///data/com.garreno.app/a.jpg" yields "jpg".
            val suffixIndex = url.lastIndexOf(".")
            if (suffixIndex == -1) {
                return null
            }
            var end = url.substring(suffixIndex + 1)
            if(listOf("image/jpeg", "png", "jpg").contains(end)){
                type = "image"
            }
            else if(end.contains("mp4")){
                type = "video"
            }
            if(ext == null){
                ext = end
            }
        }
        // Video keeps its detected extension, with "mp4" as the fallback, while any image is
        // written to a .jpg temp file whatever its extension.
        if (type?.contains("video") == true) {
            file = createVideoFile(context,ext ?: "mp4")
        } else if (type?.contains("image") == true) {
            file = createImageFile(context)
        }

        if(file != null && (type != null) ) {
            context.contentResolver.openInputStream(this)?.copyStreamToFile(file)
        }
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Lesson.getLessonTypeLabel(context: Context): String {
    // Unlike getLessonSummary, the match here is case-sensitive, so a lowercase or unknown type,
    // or a null one, falls through to the video label. FILE maps to the pdf label.
    return when (type) {
        "VIDEO" -> {
            context.getString(R.string.video)
        }

        "SOUND" -> {
            context.getString(R.string.sound)
        }

        "HTML" -> {
            context.getString(R.string.html)
        }

        "QUIZ" -> {
            context.getString(R.string.quiz)
        }

        "FILE" -> {
            context.getString(R.string.pdf)
        }
        "EXTERNAL_URL" -> {
            context.getString(R.string.external_url)
        }
        else ->  context.getString(R.string.video)
    }
}

/**
 * Zero gets its own string rather than the plural resource, because the plural lookup picks a form
 * by the locale's quantity rules, which do not give English a zero case.
 */
fun getQuestionsLabel(count: Int, context: Context): String {
    return if (count == 0) {
        context.getString(R.string.no_questions)
    } else {
        context.resources.getQuantityString(R.plurals.questions_count, count, count)
    }
}

 fun FragmentActivity.hideKeyboard() {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The window token comes from the activity's content root, so this works whichever view holds
    // focus. If the content view is missing, the token is null.
    inputManager.hideSoftInputFromWindow(findViewById<View>(android.R.id.content)?.windowToken, 0)
}

/**
 * On API 30 and later this lays the content out behind the bars and hides them, and a swipe brings
 * them back only transiently. On older versions it sets the immersive sticky flags that
 * showSystemBars later clears.
 */
fun Fragment.hideFragmentSystemBars() {
    val activity: Activity = requireActivity()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.window.setDecorFitsSystemWindows(false)
        activity.window.insetsController?.apply {
            hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LOW_PROFILE
                )
    }
}

/**
 * A null context counts as not alive, and an Application counts as alive. An activity counts as
 * alive unless it is finishing or destroyed. Any other context type is reported alive without
 * further checks.
 */
fun isActivityAlive(context: Context?): Boolean {
    return if (context != null) {
        if (context !is Application) {
            when {
                context is FragmentActivity -> {
                    return if (context.isDestroyed || context.isFinishing) {
                        false
                    } else true
                }

                context is Activity -> {
                    if (context.isDestroyed || context.isFinishing) {
                        false
                    } else true
                }

                else -> {
                    true
                }
            }
        } else {
            true
        }
    } else {
        false
    }
}

/**
 * Null and empty strings are rejected before matching, and the rest must fully match the
 * platform's EMAIL_ADDRESS pattern.
 */
@JvmName("isValidEmail")
fun String?.matchesPattern(): Boolean {
    return if (!TextUtils.isEmpty(this)) {
        Patterns.EMAIL_ADDRESS.matcher(this).matches()
    } else {
        false
    }
}

/**
 * This always produces a circular, centre-cropped image.
 */
fun ImageView.loadImageFile(file: File){
    if (isActivityAlive(context)) {
        val requestBuilder = Glide.with(context).load(file)
        requestBuilder.transform(CenterCrop())
        requestBuilder.transform(MultiTransformation(CenterCrop(), CircleCrop()))
        requestBuilder.into(this)
    }
}

/**
 * The circular crop is added only when circuler is true. Otherwise the resource is only
 * centre-cropped.
 */
fun ImageView.loadImageResource(resource: Int?, circuler : Boolean = false) {
    if (isActivityAlive(context)) {
        val requestBuilder = Glide.with(context).load(resource)
        requestBuilder.transform(CenterCrop())
        if(circuler)
        requestBuilder.transform(MultiTransformation(CenterCrop(), CircleCrop()))
        requestBuilder.into(this)
    }
}

/**
 * The URL is trimmed before loading. A null or unlisted scale type falls back to CenterCrop. The
 * error drawable is set only when errorHolder is given.
 */
fun ImageView.loadImage(url: String, scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP, errorHolder: Int? = null, circuler : Boolean = false) {
    if (isActivityAlive(context)) {
        val requestBuilder = Glide.with(context).load(url.trim())
        when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> {
                requestBuilder.transform(CenterCrop())
            }

            ImageView.ScaleType.FIT_CENTER -> {
                requestBuilder.transform(FitCenter())
            }

            else -> {
                requestBuilder.transform(CenterCrop())
            }
        }
        errorHolder?.let { requestBuilder.error(it) }
        if(circuler)
        requestBuilder.transform(MultiTransformation(CenterCrop(), CircleCrop()))
        requestBuilder.into(this)
    }
}

/**
 * Values above 95 become 100 first, so 96 gives 100 while 95 gives 90 and 47 gives 40. floor makes
 * negatives go down as well, so -5 gives -10.
 */
fun roundDownToTen(value: Int): Int {
    // Ensure that any value greater than 95 is rounded up to 100 first
    val correctedValue = if (value > 95) 100 else value

    // Now perform the rounding down to the nearest ten
    return floor(correctedValue / 10.0).toInt() * 10
}

/**
 * Returns true once a viewer activity has been started. A missing file gives false, and so does
 * any exception, such as no provider being set up for the authority or no app being able to view
 * the MIME type.
 */
fun Context.openFile(file: File): Boolean{
    return try {
        if(!file.exists()){
            return false
        }

        val mimeType: String? = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(Files.getFileExtension(file.absolutePath))

        val intent = Intent()
        intent.action = Intent.ACTION_VIEW

        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and the read grant lets the receiving app open the content URI.
        val uri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", file)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(uri, mimeType)
        startActivity(intent)
        true
    }
    catch (ex: Exception){
        false
    }
}

/**
 * Checks that the WhatsApp package is installed. If it is not, this opens its Play Store page, or
 * shows a toast when no store can handle that link. If it is installed, this opens a chat with
 * phoneNumber, and the message is URI-encoded into the text parameter.
 */
fun shareToWhatsApp(activity: FragmentActivity, phoneNumber: String, message : String?){
    var messageEncoded = ""
    if(message != null) {
        messageEncoded = Uri.encode(message)
    }
    val pm = activity.packageManager
    try {
        // API 33 needs the PackageInfoFlags overload of getPackageInfo, and older versions use the
        // int-flag form.
        if (Build.VERSION.SDK_INT >= 33) {
            pm.getPackageInfo(
                "com.whatsapp",
                PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
            )
        } else {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
        }

    } catch (e: PackageManager.NameNotFoundException) {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.whatsapp")
        )
        try {
            activity.startActivity(browserIntent)
            return
        } catch (ex: Exception){
            Toast.makeText(
                activity, activity.getString(R.string.no_play_store),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
    }


    val waIntent = Intent("android.intent.action.MAIN")
    waIntent.action = Intent.ACTION_VIEW

    // Restricting the intent to the WhatsApp package keeps the send URL from opening in a browser.
    waIntent.setPackage("com.whatsapp")

    val url = "https://api.whatsapp.com/send?phone=$phoneNumber&text=$messageEncoded"
    waIntent.data = Uri.parse(url)
    try {
        activity.startActivity(waIntent)
    } catch (ex: Exception) {
        Toast.makeText(
            activity, activity.getString(R.string.no_play_store),
            Toast.LENGTH_SHORT
        ).show()
    }
}
