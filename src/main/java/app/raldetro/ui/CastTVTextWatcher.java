/*
 * Watches an edit field and forwards the finished text. type chooses where the text goes, and
 * target holds either a CastTVFragment or a Function1. Only afterTextChanged acts; the other two
 * callbacks are empty.
 */
package app.raldetro.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.garreno.app.ui.main.raldetro.CastTVFragment;

import kotlin.jvm.functions.Function1;

public final class CastTVTextWatcher implements TextWatcher {
    // 0: stores the text on the fragment, otherwise hands it to a callback
    public final int type;
    /**
     * Its runtime type must match type, or the cast in afterTextChanged throws ClassCastException.
     */
    public final Object target;

    public CastTVTextWatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            // String.valueOf turns a null Editable into the text null rather than failing.
            case 0:
                ((CastTVFragment) obj).setCastCode(String.valueOf(editable));
                return;
            // Passes the Editable itself, not a String, to the callback.
            default:
                ((Function1) obj).invoke(editable);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
