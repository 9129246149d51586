package app.util.media

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Text watcher of addAfterTextChangedListener: once the text has changed it clears the error shown
 * on [layout] (the user is correcting the field) and hands the new text to [afterTextChanged].
 */
class AfterTextWatcher(
    private val layout: TextInputLayout?,
    private val afterTextChanged: (String) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        layout?.error = null
        afterTextChanged(s.toString())
    }
}
