package app.views;

import android.view.View;

import com.garreno.app.utils.views.CommentInput;

/**
 * Focus listener that reads a static constant and otherwise ignores focus changes.
 */
public final class CommentFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // the value read here is not used
        int initialState = CommentInput.INITIAL_STATE;
    }
}
