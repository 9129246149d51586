package app.stories.camera;

import app.ui.binding.CameraBinding;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.view.PreviewView;

import com.garreno.app.ui.stories.camera.StoriesCameraFragment;

import kotlin.jvm.internal.Intrinsics;

import tasks.TaskRunnable;

public final class StoriesCameraTouchListener implements View.OnTouchListener {
    public final StoriesCameraFragment fragment;

    public StoriesCameraTouchListener(StoriesCameraFragment storiesCameraFragment) {
        this.fragment = storiesCameraFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        StoriesCameraFragment storiesCameraFragment = this.fragment;
        Intrinsics.checkNotNullParameter(storiesCameraFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        int action = motionEvent.getAction();
        Handler handler = storiesCameraFragment.mainHandler;
        MeteringPoint focusPoint = null;
        boolean handled = false;
        // Codes other than down (0) and up (1), such as move, become a click and the event is not
        // consumed.
        if (action != 0) {
            if (action != 1) {
                view.performClick();
                return handled;
            }
            // Tap to focus at the touched point
            CameraBinding binding = storiesCameraFragment.binding;
            PreviewView previewView;
            MeteringPointFactory transform;
            if (binding != null && (previewView = binding.previewView) != null) {
                // The preview maps a touch to the camera's sensor coordinates (main thread only).
                transform = previewView.getMeteringPointFactory();
            } else {
                transform = null;
            }
            if (transform != null) {
                // The focus region is sized 0.15 of the preview and centred on the tap.
                focusPoint = transform.createPoint(motionEvent.getX(), motionEvent.getY(), 0.15F);
            }
            if (focusPoint != null) {
                FocusMeteringAction focusAction = new FocusMeteringAction.Builder(focusPoint).build();
                Camera camera = storiesCameraFragment.camera;
                if (camera != null) {
                    // Focus and metering run for CameraX's default 5000 ms; an inactive camera
                    // fails the returned future and nothing is reported.
                    camera.getCameraControl().startFocusAndMetering(focusAction);
                }
            }
            // The hide task is posted even when focusing was skipped, so the indicator always
            // clears 500 ms after release.
            handler.postDelayed(new TaskRunnable(storiesCameraFragment, 27), 500L);
        } else {
            // Show the focus indicator at the touch position
            handler.removeCallbacksAndMessages(null);
            CameraBinding binding = storiesCameraFragment.binding;
            View pinch = binding != null ? binding.focusView : null;
            // Without a binding the down event is not consumed, so no up event follows for this
            // gesture.
            if (pinch == null) return false;
            // Offset by half the view size so the indicator is centred on the finger.
            pinch.setX(motionEvent.getX() - pinch.getWidth() / 2);
            pinch.setY(motionEvent.getY() - pinch.getHeight() / 2);
            pinch.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
