package helper

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a snackbar in the app's colours: [backgroundColor] on [snackbarView], [textColor] for its
 * text; the colours are resolved with the context of [anchor].
 */
object SnackbarHelper {
    @JvmStatic
    fun show(anchor: View, backgroundColor: Int, snackbarView: View, textColor: Int, snackbar: Snackbar) {
        snackbarView.setBackgroundColor(ContextCompat.getColor(anchor.context, backgroundColor))
        snackbar.setTextColor(ContextCompat.getColor(anchor.context, textColor))
        snackbar.show()
    }
}
