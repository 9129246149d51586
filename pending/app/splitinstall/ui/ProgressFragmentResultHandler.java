/*
 * Receives an activity result for a progress fragment and calls the fragment's a0 when the
 * result's a field is 0. Both branches of the kind switch do the same thing, so the kind never
 * changes the outcome.
 */
package app.splitinstall.ui;

import androidx.activity.result.ActivityResult;
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment;

import checks.Intrinsics;
import result.ResultCallback;

public final class ProgressFragmentResultHandler implements ResultCallback {

    public final AbstractProgressFragment fragment;
    public final int kind;

    public ProgressFragmentResultHandler(AbstractProgressFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // result.ResultCallback
    public final void onResult(Object obj) {
        int i = this.kind;
        AbstractProgressFragment fragment = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        switch (i) {
            case 0:
                int i2 = AbstractProgressFragment.f;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The fragment is null-checked before this test, and any other value of a leaves
                // it untouched. Example: an a of 0 calls a0 once, while an a of -1 does nothing.
                if (result.a == 0) {
                    fragment.a0();
                    return;
                }
                return;
            default:
                int i3 = AbstractProgressFragment.f;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result.a == 0) {
                    fragment.a0();
                    return;
                }
                return;
        }
    }
}
