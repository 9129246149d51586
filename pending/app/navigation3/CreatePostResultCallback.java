/*
 * Receives activity results for a CreatePostFragment, and the constructor index says which kind of
 * result to expect: a picked content Uri, a camera success flag, a raw ActivityResult, or a map of
 * permission grants. Each branch casts the untyped result to its own type, so pairing an index
 * with a launcher of another result type fails with ClassCastException. A successful result passes
 * the image on to the fragment. Missing data and refused permissions are reported with a Snackbar
 * anchored on the post image view.
 */
package app.navigation3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.garreno.app.ui.main.community.create_post.CreatePostFragment;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Map;

import app.util.media.AppUtils;

public final class CreatePostResultCallback
implements ActivityResultCallback {
    /**
     * 0 to 2 select the matching case below; any other value treats the result as a permission
     * map.
     */
    public final int index;
    public final CreatePostFragment fragment;

    public CreatePostResultCallback(CreatePostFragment fragment, int n) {
        this.index = n;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        CreatePostFragment fragment = this.fragment;
        switch (this.index) {
            case 0: {
                // Picked content uri
                Uri uri = (Uri)object;
                // A null uri means no content came back, so a message is shown instead of a
                // selection.
                if (uri == null) {
                    View postImage = fragment.getBinding().postImage;
                    String string = fragment.getString(2132017584);
                    Snackbar snackbar = Snackbar.make(postImage, string, 0);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(postImage.getContext(), 2131100794));
                    snackbar.setTextColor(ContextCompat.getColor(postImage.getContext(), 2131100797));
                    snackbar.show();
                } else {
                    fragment.onImageSelected(uri);
                }
                return;
            }
            case 1: {
                // Camera capture result
                boolean success = (Boolean)object;
                // On success, the view model's cameraImageFile is resized with
                // AppUtils.resizeImage, passing 1000, before it is used. If that file is null,
                // imageFile becomes null and onImageCaptured still runs.
                if (success) {
                    File file = null;
                    File source = fragment.getViewModel().cameraImageFile;
                    if (source != null) {
                        Context context = fragment.requireContext();
                        file = AppUtils.resizeImage(source, context, 1000);
                    }
                    fragment.imageFile = file;
                    fragment.onImageCaptured();
                } else {
                    // A false result discards the image state instead of keeping a file from an
                    // earlier attempt.
                    fragment.resetImage();
                }
                return;
            }
            case 2: {
                // Gallery intent result
                ActivityResult result = (ActivityResult)object;
                // Only result code -1 is handled; any other code returns without a message.
                if (result.getResultCode() == -1) {
                    Uri uri = null;
                    Intent data = result.getData();
                    if (data != null) {
                        uri = data.getData();
                    }
                    // Missing intent data and a missing uri are treated alike, and both show the
                    // same message as case 0.
                    if (uri == null) {
                        View postImage = fragment.getBinding().postImage;
                        String string = fragment.getString(2132017584);
                        Snackbar snackbar = Snackbar.make(postImage, string, 0);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(postImage.getContext(), 2131100794));
                        snackbar.setTextColor(ContextCompat.getColor(postImage.getContext(), 2131100797));
                        snackbar.show();
                    } else {
                        fragment.onImageSelected(uri);
                    }
                }
                return;
            }
            default: {
                // Permission results: every permission has to be granted
                Map map = (Map)object;
                // The first refused permission shows a different message and returns, so pickImage
                // runs only when every entry is true. An empty map goes straight to pickImage.
                for (Object entry : map.entrySet()) {
                    if (!(Boolean)((Map.Entry)entry).getValue()) {
                        View postImage = fragment.getBinding().postImage;
                        String string = fragment.getString(2132018204);
                        Snackbar snackbar = Snackbar.make(postImage, string, 0);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(postImage.getContext(), 2131100794));
                        snackbar.setTextColor(ContextCompat.getColor(postImage.getContext(), 2131100797));
                        snackbar.show();
                        return;
                    }
                }
                fragment.pickImage();
                return;
            }
        }
    }
}
