package com.garreno.app.ui.stories.camera;

import B.I_2;
import B.c_2;

import D1.j_2;

import F1.h_2;

import app.ui.binding.CameraBinding;

import android.view.View;

import androidx.camera.core.ImageCaptureException;

import com.google.android.material.snackbar.Snackbar;

import app.community.actions.g_2;

/**
 * Capture callbacks for StoriesCameraFragment: errors show a snackbar, saved results go to
 * StoriesCameraFragment$takePhoto$1$onImageSaved$1.
 */
public final class StoriesCameraPhotoHandler {
    public final StoriesCameraFragment fragment;

    public StoriesCameraPhotoHandler(StoriesCameraFragment storiesCameraFragment) {
        this.fragment = storiesCameraFragment;
    }

    public final void onCaptureError(ImageCaptureException imageCaptureException) {
        g_2.k(imageCaptureException, "exc");
        // Without a binding or preview view there is nothing to anchor the snackbar, so the error
        // is dropped without a message.
        CameraBinding cameraBinding = (CameraBinding) this.fragment.binding;
        if (cameraBinding == null)
            return;

        View previewView = cameraBinding.previewView;
        if (previewView == null)
            return;

        String string = this.fragment.getString(2132017584);
        g_2.j(string, "getString(...)");
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(previewView, string, 0);
        g_2.j(snackbar, "make(...)");
        View view = snackbar.getView();
        view.setBackgroundColor(j_2.getColor(previewView.getContext(), 2131100794));
        snackbar.setTextColor(j_2.getColor(previewView.getContext(), 2131100797));
        snackbar.show();
    }

    public final void onImageSaved(I_2 result) {
        c_2.l0(h_2.K(this.fragment), null, null, new StoriesCameraFragment$takePhoto$1$onImageSaved$1(result, this.fragment, null), 3);
    }
}
