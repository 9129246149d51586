/*
 * Receives activity results for the stories camera and opens the preview for any picked media,
 * with the mode set at construction deciding how the result object is read. Mode 0 takes a bare
 * Uri, as a get-content launch returns. Any other mode takes an ActivityResult and reads the Uri
 * from its data intent.
 */
package app.stories.camera;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.garreno.app.ui.stories.camera.StoriesCameraFragment;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class StoriesCameraResultListener implements ActivityResultCallback {
    public final int mode;

    public final StoriesCameraFragment fragment;

    public StoriesCameraResultListener(StoriesCameraFragment storiesCameraFragment, int mode) {
        this.mode = mode;
        this.fragment = storiesCameraFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
            Uri uri = (Uri) obj;
                StoriesCameraFragment storiesCameraFragment = this.fragment;
                 Intrinsics.checkNotNullParameter(storiesCameraFragment, "this$0");
                // A null Uri means nothing was picked, so no preview opens.
                if (uri != null) {
                    storiesCameraFragment.openPreview(false, uri);
                }
                return;
            default:
                ActivityResult result = (ActivityResult) obj;
                 StoriesCameraFragment storiesCameraFragment2 = this.fragment;
                 Intrinsics.checkNotNullParameter(storiesCameraFragment2, "this$0");
                 Intrinsics.checkNotNullParameter(result, "result");
        
                // -1 is Activity.RESULT_OK; a cancelled result, a missing data intent or a missing
                // Uri opens nothing.
                if (result.getResultCode() == -1) {
                     Intent data = result.getData();
                     Uri pickedUri = data != null ? data.getData() : null;
        
                    if (pickedUri != null) {
                        storiesCameraFragment2.openPreview(false, pickedUri);
                    }
                }
                return;
        }
    }
}
