package listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** The keyboard's search (or enter) key on [field]: hands its text to [onSearch]. */
class EditorSearchListener(
    private val field: TextView,
    private val onSearch: (String) -> Unit
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) onSearch(field.text.toString())
            return true
        }
        return false
    }
}
