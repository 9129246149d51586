package app.views;

import android.view.View;

/**
 * Focus listener that ignores focus changes.
 */
public final class CommentFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }
}
