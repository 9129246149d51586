package app.stories.camera;

import capture.FocusAction;
import capture.FocusPoint;

import app.util.ThreadChecks;

import app.ui.binding.StoriesCameraBinding;

import android.graphics.PointF;
import android.os.Handler;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.camera2.internal.i_2;
import androidx.camera.core.CameraControl$OperationCanceledException;
import androidx.camera.view.PreviewView;

import com.garreno.app.ui.stories.camera.StoriesCameraFragment;

import adapters.FutureAdapter;

import app.community.actions.Intrinsics;

import control.CameraControls;
import control.FocusControl;
import control.FocusTask;

import futures.FutureChains;

import preview.PreviewTransform;

import session.CameraSession;

import tasks.TaskRunnable;

public final class StoriesCameraTouchListener implements View.OnTouchListener {
    public final StoriesCameraFragment fragment;

    public StoriesCameraTouchListener(StoriesCameraFragment storiesCameraFragment) {
        this.fragment = storiesCameraFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = StoriesCameraFragment.DEFAULT_INDEX;
        StoriesCameraFragment storiesCameraFragment = this.fragment;
        Intrinsics.checkNotNullParameter(storiesCameraFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        int action = motionEvent.getAction();
        Handler handler = storiesCameraFragment.mainHandler;
        FocusPoint focusPoint = null;
        boolean handled = false;
        // Codes other than down (0) and up (1), such as move, become a click and the event is not
        // consumed.
        if (action != 0) {
            if (action != 1) {
                view.performClick();
                return handled;
            }
            // Tap to focus at the touched point
            StoriesCameraBinding binding = (StoriesCameraBinding) storiesCameraFragment.binding;
            PreviewView previewView;
            PreviewTransform transform;
            if (binding != null && (previewView = binding.previewView) != null) {
                // Reading the preview transform requires the main thread.
                ThreadChecks.checkMainThread();
                transform = previewView.g;
            } else {
                transform = null;
            }
            if (transform != null) {
                PointF point = transform.mapPoint(motionEvent.getX(), motionEvent.getY());
                float x = point.x;
                float y = point.y;
                Rational aspectRatio = (Rational) transform.aspectRatio;
                focusPoint = new FocusPoint();
                focusPoint.x = x;
                focusPoint.y = y;
                // The focus region is sized 0.15, in the same units as the mapped point, and
                // centred on the tap.
                focusPoint.size = 0.15F;
                focusPoint.aspectRatio = aspectRatio;
            }
            if (focusPoint != null) {
                FocusAction builder = new FocusAction(focusPoint);
                FocusAction focusAction = new FocusAction(builder);
                CameraSession camera = storiesCameraFragment.camera;
                if (camera != null) {
                    CameraControls cameraControls = ((i_2) camera.adapter.camera).g;
                    if (cameraControls != null) {
                        // An inactive camera skips focusing; the exception is only constructed,
                        // never thrown, so no error is reported.
                        if (!cameraControls.isActive()) {
                            new CameraControl$OperationCanceledException("Camera is not active.");
                        } else {
                            FocusControl focusControl = cameraControls.focusControl;
                            // Focus is given 5000 ms and wrapped so callers cannot cancel the
                            // underlying request.
                            FutureChains.nonCancellable(FutureAdapter.toFuture(new FocusTask(focusControl, 5000L, focusAction)));
                        }
                    }
                }
            }
            // The hide task is posted even when focusing was skipped, so the indicator always
            // clears 500 ms after release.
            handler.postDelayed(new TaskRunnable(storiesCameraFragment, 27), 500L);
        } else {
            // Show the focus indicator at the touch position
            handler.removeCallbacksAndMessages(null);
            StoriesCameraBinding binding = (StoriesCameraBinding) storiesCameraFragment.binding;
            View pinch = binding != null ? binding.focusView : null;
            // Without a binding the down event is not consumed, so no up event follows for this
            // gesture.
            if (pinch == null) return false;
            // Offset by half the view size so the indicator is centred on the finger.
            pinch.setX(motionEvent.getX() - pinch.getWidth() / 2);
            pinch.setY(motionEvent.getY() - pinch.getHeight() / 2);
            pinch.setVisibility(0);
        }
        return true;
    }
}
