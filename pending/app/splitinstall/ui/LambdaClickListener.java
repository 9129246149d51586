/*
 * Click listener that runs a stored callback when its view is clicked. The kind chosen at
 * construction only picks which branch of the dispatch runs, and every branch ends by invoking the
 * same callback.
 */
package app.splitinstall.ui;

import android.view.View;

import androidx.navigation.dynamicfeatures.fragment.ui.DefaultProgressFragment;

import com.garreno.app.base.BaseFragment;
import com.garreno.app.utils.views.CommentInput;

import callbacks.DialogCallback;
import checks.Intrinsics;

public final class LambdaClickListener implements View.OnClickListener {
    public final DialogCallback callback;
    public final int kind;

    public LambdaClickListener(int i, DialogCallback dialogCallback) {
        this.kind = i;
        this.callback = dialogCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        DialogCallback dialogCallback = this.callback;
        // Kinds 0 and 2, and every kind outside 0 to 2, null-check the callback before invoking
        // it. Kind 1 skips the check, so a null callback there fails at the invoke call instead.
        switch (i) {
            case 0:
                int i2 = DefaultProgressFragment.o;
                Intrinsics.checkNotNullParameter(dialogCallback, "$onClick");
                dialogCallback.invoke();
                return;
            case 1:
                int i3 = BaseFragment.NO_FLAGS;
                dialogCallback.invoke();
                return;
            case 2:
                int i4 = CommentInput.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(dialogCallback, "$clicked");
                dialogCallback.invoke();
                return;
            default:
                int i5 = CommentInput.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(dialogCallback, "$clicked");
                dialogCallback.invoke();
                return;
        }
    }
}
