/*
 * Receives the outcome of an image capture for the stories camera fragment and holds only that
 * fragment. Failures are reported on the fragment's preview view, which is looked up through its
 * binding at the moment of the error rather than kept. A saved result is passed on unchanged.
 */
package com.garreno.app.ui.stories.camera;

import app.ui.binding.CameraBinding;

import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Capture callbacks for StoriesCameraFragment: errors show a snackbar, saved results go to
 * StoriesCameraFragment.onPhotoSaved.
 */
public final class StoriesCameraPhotoHandler implements ImageCapture.OnImageSavedCallback {
    public final StoriesCameraFragment fragment;

    public StoriesCameraPhotoHandler(StoriesCameraFragment storiesCameraFragment) {
        this.fragment = storiesCameraFragment;
    }

    public final void onCaptureError(ImageCaptureException imageCaptureException) {
        Intrinsics.checkNotNullParameter(imageCaptureException, "exc");
        CameraBinding cameraBinding = (CameraBinding) this.fragment.binding;
        // A null binding means the fragment has no view, so there is nothing to anchor the
        // snackbar to and the error is dropped.
        if (cameraBinding == null)
            return;

        View previewView = cameraBinding.previewView;
        if (previewView == null)
            return;

        // The message and both colours are fixed resource ids, resolved against the preview's
        // context.
        String string = this.fragment.getString(2132017584);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Snackbar snackbar = Snackbar.make(previewView, string, Snackbar.LENGTH_LONG);
        Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(previewView.getContext(), 2131100794));
        snackbar.setTextColor(ContextCompat.getColor(previewView.getContext(), 2131100797));
        snackbar.show();
    }

    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults result) {
        // No binding check here, unlike the error path.
        this.fragment.onPhotoSaved(result);
    }

    /** CameraX's name for a failed capture. */
    @Override
    public final void onError(ImageCaptureException exception) {
        onCaptureError(exception);
    }
}
