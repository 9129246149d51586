package dialogs

import android.content.Context
import app.util.media.showAlertDialog

/** Shows a message with one button; onPositive runs when it is pressed. */
fun Context.showAlert(title: String, message: String, positiveText: String, onPositive: (() -> Unit)? = null) =
    showAlertDialog(this, title, message, positiveText, null) { dialog ->
        dialog.dismiss()
        onPositive?.invoke()
    }

/** Shows a message followed by a detail line, with one button; onPositive runs when it is pressed. */
fun Context.showAlert(title: String, message: String, detail: String, positiveText: String, onPositive: () -> Unit) =
    showAlert(title, "$message\n\n$detail", positiveText, onPositive)
