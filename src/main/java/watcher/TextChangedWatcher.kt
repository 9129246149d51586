/*
 * Adapts TextWatcher to one lambda: only the during-change callback forwards anything.
 */
package watcher

import android.text.Editable
import android.text.TextWatcher

/** Hands each change of the text to [onTextChanged]. */
class TextChangedWatcher(private val onTextChanged: (CharSequence?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Passes the whole current text; start, before and count are dropped.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onTextChanged(s)

    override fun afterTextChanged(s: Editable?) = Unit
}
