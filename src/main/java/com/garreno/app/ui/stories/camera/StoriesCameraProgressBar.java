/*
 * A progress bar that tells its listener to stop recording when a progress value equal to the
 * maximum is set through either setProgress overload.
 */
package com.garreno.app.ui.stories.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class StoriesCameraProgressBar extends ProgressBar {
    /**
     * When null, reaching the maximum only draws a full bar.
     */
    public Function1<CaptureButton.ActionState, ?> listener;

    public StoriesCameraProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void setProgress(int n) {
        // The bar is updated first, so it shows full before the listener runs.
        super.setProgress(n);

        // A full bar ends the recording
        if (n == this.getMax()) {
            if (this.listener == null)
                return;

            Function1<CaptureButton.ActionState, ?> listener = this.listener;
            listener.invoke(CaptureButton.ActionState.STOP_RECORDING);
        }
    }

    @Override
    public final void setProgress(int n, boolean b) {
        super.setProgress(n, b);

        // The raw argument is compared, not the clamped progress: with max 100, setProgress(100)
        // stops recording but setProgress(101) does not.
        if (n == this.getMax()) {
            if (this.listener == null)
                return;

            Function1<CaptureButton.ActionState, ?> listener = this.listener;
            listener.invoke(CaptureButton.ActionState.STOP_RECORDING);
        }
    }
}
