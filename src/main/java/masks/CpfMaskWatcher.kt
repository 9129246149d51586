package masks

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats a Brazilian document while it is typed: mask 1 is the CPF, 000.000.000-00 (11 digits).
 * Only digits are kept; text past the mask's length is dropped.
 */
class CpfMaskWatcher(private val editText: EditText, private val mask: Int) : TextWatcher {
    private var updating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (updating || s == null) return
        val formatted = format(s.toString(), pattern())
        if (formatted == s.toString()) return
        updating = true
        editText.setText(formatted)
        editText.setSelection(formatted.length)
        updating = false
    }

    private fun pattern(): String = when (mask) {
        1 -> CPF
        else -> CPF
    }

    companion object {
        const val CPF = "###.###.###-##"

        /** Lays the digits of [text] over [pattern], where each # takes one digit. */
        fun format(text: String, pattern: String): String {
            val digits = text.filter { it.isDigit() }
            val out = StringBuilder()
            var i = 0
            for (c in pattern) {
                if (i >= digits.length) break
                if (c == '#') out.append(digits[i++]) else out.append(c)
            }
            return out.toString()
        }
    }
}
