/*
 * Handles three kinds of tap on the stories camera screen, picked by the mode set at construction.
 * Mode 0 navigates back. Mode 1 flips between the back and front lenses and rebinds the camera.
 * Any other value opens a media picker. Each branch works only through the fragment it holds, and
 * its non-null check throws NullPointerException if that fragment is null.
 */
package app.stories.camera;

import androidx.camera.core.CameraSelector;

import app.ui.binding.CameraBinding;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.garreno.app.ui.stories.camera.StoriesCameraFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StoriesCameraClickListener implements View.OnClickListener {
    public final int mode;

    public final StoriesCameraFragment fragment;

    public StoriesCameraClickListener(StoriesCameraFragment storiesCameraFragment, int mode) {
        this.mode = mode;
        this.fragment = storiesCameraFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                StoriesCameraFragment storiesCameraFragment = this.fragment;
        Intrinsics.checkNotNullParameter(storiesCameraFragment, "this$0");
        storiesCameraFragment.getNavController().navigateUp();
                return;
            case 1:
                StoriesCameraFragment storiesCameraFragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(storiesCameraFragment2, "this$0");
        View internalView = null;
        CameraBinding binding = storiesCameraFragment2.binding;
        if (binding != null) {
            internalView = binding.btnFlipCamera;
        }

        // While the switch control is INVISIBLE the tap is ignored; a missing binding does not
        // block the switch.
        if (internalView != null && internalView.getVisibility() == View.INVISIBLE) {
            return;
        }

        // Toggle between the two lens selectors
        CameraSelector nextSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        if (Intrinsics.areEqual(storiesCameraFragment2.cameraSelector, CameraSelector.DEFAULT_BACK_CAMERA)) {
            nextSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
        }

        // The field is assigned before bindCameraUseCases is called, so any read of it there sees
        // the new lens.
        storiesCameraFragment2.cameraSelector = nextSelector;
        storiesCameraFragment2.bindCameraUseCases();
        // The tapped view turns 180 degrees over 400 ms, so two flips return it to its starting
        // angle.
        view.animate()
                .rotationBy(180.0F)
                .setDuration(400L)
                .start();
                return;
            default:
                StoriesCameraFragment storiesCameraFragment3 = this.fragment;
        Intrinsics.checkNotNullParameter(storiesCameraFragment3, "this$0");
        // API 33 and above use the system photo picker action; older versions use the content
        // launcher, passing a semicolon-separated list of image and video types.
        if (Build.VERSION.SDK_INT >= 33) {
            Intent intent = new Intent("android.provider.action.PICK_IMAGES");
            storiesCameraFragment3.pickMediaLauncher.launch(intent);
        } else {
            storiesCameraFragment3.getContentLauncher.launch("image/*;video/*");
        }
                return;
        }
    }
}
