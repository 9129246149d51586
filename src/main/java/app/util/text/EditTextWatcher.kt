package app.util.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats a code while it is typed. Type 0 is the activation coupon: letters and digits in upper
 * case, in groups of four joined by dashes (XXXX-XXXX-XXXX-XXXX, the 19 characters the register
 * check asks for).
 */
class EditTextWatcher(private val editText: EditText, private val type: Int) : TextWatcher {
    private var updating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (updating || s == null || type != 0) return
        val chars = s.toString().filter { it.isLetterOrDigit() }.uppercase().take(16)
        val formatted = chars.chunked(4).joinToString("-")
        if (formatted == s.toString()) return
        updating = true
        editText.setText(formatted)
        editText.setSelection(formatted.length)
        updating = false
    }
}
