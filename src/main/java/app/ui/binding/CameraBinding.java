/*
 * Inflates fragment_stories_camera and holds its seven views for the story camera screen. inflate
 * inflates the root without attaching it and adds it to parent only when asked. It then looks up
 * each child in a fixed order and hands the full set to the constructor. Lookups go through
 * ViewLookup with the ID first and the root second, and any null result ends the chain and throws,
 * naming the first view that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.R;
import com.garreno.app.ui.stories.camera.CaptureButton;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * The story camera's views (fragment_stories_camera, StoriesCameraFragment): the preview, the focus
 * ring, the close, lens switch and gallery buttons and the capture button.
 */
public final class CameraBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final View focusView;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageView btnFlipCamera;
    @NonNull
    public final ImageView btnGallery;
    @NonNull
    public final CaptureButton buttonPost;

    /**
     * Stores the views as given and checks none of them, so the non-null promise rests on inflate
     * or on the caller.
     */
    public CameraBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView previewView, @NonNull View focusView,
            @NonNull ImageView btnClose, @NonNull ImageView btnFlipCamera, @NonNull ImageView btnGallery,
            @NonNull CaptureButton buttonPost) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.focusView = focusView;
        this.btnClose = btnClose;
        this.btnFlipCamera = btnFlipCamera;
        this.btnGallery = btnGallery;
        this.buttonPost = buttonPost;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent still supplies the root's layout parameters without
        // adding it, so the addView below is the only attach.
        View root = inflater.inflate(R.layout.fragment_stories_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned just before each lookup, so when the chain breaks it still holds the ID
        // that failed; a layout without btnGallery, for example, reaches the throw with id set to
        // R.id.btnGallery.
        int id = R.id.previewView;
        PreviewView previewView = (PreviewView) ViewLookup.findChildViewById(id, root);
        if (previewView != null) {
            id = R.id.focusView;
            View focusView = ViewLookup.findChildViewById(id, root);
            if (focusView != null) {
                id = R.id.btnClose;
                ImageView btnClose = (ImageView) ViewLookup.findChildViewById(id, root);
                if (btnClose != null) {
                    id = R.id.btnFlipCamera;
                    ImageView btnFlipCamera = (ImageView) ViewLookup.findChildViewById(id, root);
                    if (btnFlipCamera != null) {
                        id = R.id.btnGallery;
                        ImageView btnGallery = (ImageView) ViewLookup.findChildViewById(id, root);
                        if (btnGallery != null) {
                            id = R.id.buttonPost;
                            CaptureButton buttonPost = (CaptureButton) ViewLookup.findChildViewById(id, root);
                            if (buttonPost != null) {
                                // The root is cast to ConstraintLayout, so a layout whose top view
                                // is another type fails here with a ClassCastException rather than
                                // the missing-view message.
                                return new CameraBinding((ConstraintLayout) root, previewView, focusView, btnClose,
                                        btnFlipCamera, btnGallery, buttonPost);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
