package tasks;

import android.view.View;

import com.garreno.app.ui.stories.camera.CaptureButton;
import com.garreno.app.ui.stories.camera.StoriesCameraFragment;

import app.ui.binding.CameraBinding;

/**
 * A delayed step of the story camera; action picks it: 26 brings the capture button's icon back to
 * full size after a tap, 27 hides the camera's focus ring after a tap on the preview.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int action;

    public TaskRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 26) {
            CaptureButton captureButton = (CaptureButton) target;
            captureButton.binding.getIconCamera().animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
        } else if (action == 27) {
            CameraBinding binding = ((StoriesCameraFragment) target).binding;
            if (binding != null) {
                binding.focusView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
