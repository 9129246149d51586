/*
 * Submits the cast code when the keyboard's done action fires. It runs the same validate,
 * hide-keyboard and connectRequest steps as the click listener's submit case.
 */
package app.raldetro.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garreno.app.ui.main.raldetro.CastTVFragment;
import com.garreno.app.ui.main.raldetro.CastTvViewModel;

import app.util.media.AppUtils;


public final class CastTVEditorActionListener implements TextView.OnEditorActionListener {
    public final CastTVFragment fragment;

    public CastTVEditorActionListener(CastTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        CastTVFragment fragment = this.fragment;
        // 6 is the IME "done" action
        if (actionId != 6) {
            // Returning false for other actions leaves them to the default handling.
            return false;
        }
        if (fragment.validateCodeInput()) {
            FragmentActivity requireActivity = fragment.requireActivity();
            AppUtils.hideKeyboard(requireActivity);
            ((CastTvViewModel) fragment.getViewModel()).connectRequest.setValue(String.valueOf(fragment.getBinding().codeEdt.getText()));
        }
        // Done is reported as handled even when validation fails, so the default done handling
        // never runs for this field.
        return true;
    }
}
