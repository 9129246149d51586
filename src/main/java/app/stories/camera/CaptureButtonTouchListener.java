/*
 * Turns touches on the capture button into actions for a state listener and zoom values for the
 * button's zoom listener. A press schedules a recording start 500 ms later on the button's main
 * handler. A release before that takes a picture, and a release after it stops a recording. A drag
 * reports a zoom factor. The button's pressed flag, set by the delayed task, is what lets the
 * release path tell a tap from a long press.
 */
package app.stories.camera;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garreno.app.ui.stories.camera.CaptureButton;

import kotlin.jvm.functions.Function1;

import app.ui.binding.ItemRowBinding;

import kotlin.jvm.internal.Intrinsics;

import tasks.TaskRunnable;

public final class CaptureButtonTouchListener implements View.OnTouchListener {
    public final CaptureButton captureButton;
    public final Function1 stateListener;

    public CaptureButtonTouchListener(CaptureButton captureButton, Function1 communityItem) {
        this.captureButton = captureButton;
        this.stateListener = communityItem;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CaptureButton captureButton = this.captureButton;
        Intrinsics.checkNotNullParameter(captureButton, "this$0");
        Function1 action = this.stateListener;
        Intrinsics.checkNotNullParameter(action, "$stateListener");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        int action2 = motionEvent.getAction();
        boolean handled = false;

        Handler handler = captureButton.mainHandler;
        // Actions are compared as raw codes: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE; any
        // other code, such as a cancel, returns false and does nothing.
        if (action2 != 0) {
            if (action2 != 1) {
                if (action2 == 2) {
                    float touchY = motionEvent.getY();
                    Function1 progressListener = captureButton.getZoomListener();
                    if (progressListener != null) {
                        Float lastProgress = captureButton.lastProgress;
                        // The zoom ceiling is the last progress if set, else 12.
                        float zoomStep = lastProgress != null ? lastProgress : 12.0f;
                        float h = 1.0f;
                        // A touch at or below the button's top edge (y > 0) reports 1; only a drag
                        // above the button computes a ratio.
                        if (!(touchY > 0.0f)) {
                            float pointFloat = captureButton.getContext().getResources().getDisplayMetrics().heightPixels / 2.0f;
                            float buttonY = captureButton.getY() + Math.abs(touchY);
                            float f = buttonY - pointFloat;
                            // Example: screen height 2000 gives a midpoint of 1000; a button at y
                            // 1600 with touch y -200 gives 1800 - 1000 = 800, max = 800 / 12 ≈
                            // 66.7, and h2 = 200 / 66.7 = 3.
                            float max = (f / zoomStep);
                            float h2 = Math.abs(touchY) / max;
                            // h2 is clamped to [1, zoomStep]; a button exactly at mid-screen makes
                            // max 0 and h2 infinite, which clamps to zoomStep, and a button above
                            // mid-screen makes h2 negative, which gives 1.
                            if (h2 < 1.0f) {
                                h = 1.0f;
                            } else if (!(h2 > zoomStep)) {
                                h = h2;
                            } else {
                                h = zoomStep;
                            }
                        }
                        progressListener.invoke(h);
                    }
                } else {
                    return handled;
                }
            } else {
                // ACTION_UP
                handler.removeCallbacksAndMessages((Object) null);
                // pressed is still false only if the delayed task has not run, so this release
                // ends a short tap.
                if (!captureButton.pressed) {
                    ItemRowBinding itemRowBinding = captureButton.binding;
                    Intrinsics.checkNotNull(itemRowBinding);
                    ImageView imageView = (ImageView) itemRowBinding.secondView;
                    // The scale-down's end action is a task built from the button with code 26;
                    // the picture request below is sent at once rather than after the 150 ms
                    // animation.
                    TaskRunnable currentRunnable = new TaskRunnable(captureButton, 26);

                    imageView.animate()
                        .scaleX(0.8f)
                        .scaleY(0.8f)
                        .setDuration(150L)
                        .withEndAction(currentRunnable)
                        .start();
                    // Capture Photo
                    action.invoke(CaptureButton.ActionState.TAKE_PICTURE);
                    // handled is still false, so the up event is reported as not consumed.
                    return handled;
                }
                // A long press that did not start a recording ends with no action.
                if (!captureButton.recording) {
                    return handled;
                }
                // Stop recording
                action.invoke(CaptureButton.ActionState.STOP_RECORDING);
            }
        } else {
            // Reset the pressed flag and schedule the long-press action
            captureButton.pressed = false;
            // Only this task sets pressed to true; clearing the handler on release is what stops
            // it from firing after a short tap.
            handler.postDelayed(() -> {
                // A press held 500 ms starts a recording; the release then stops it.
                captureButton.pressed = true;
                action.invoke(CaptureButton.ActionState.START_RECORDING);
            }, 500L);
        }
        // Down, move and a release that stops a recording all report the event as consumed.
        return true;
    }
}
