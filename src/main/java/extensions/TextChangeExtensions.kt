package extensions

import android.widget.EditText
import app.util.media.AfterTextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Watches the text: each change clears the error on [layout] (none when null) and hands the new
 * text to [afterTextChanged].
 */
fun EditText.addAfterTextChangedListener(layout: TextInputLayout?, afterTextChanged: (String) -> Unit) {
    addTextChangedListener(AfterTextWatcher(layout, afterTextChanged))
}
