/*
 * Receives results from the registration screen's activity-result launchers, with one callback
 * class serving three kinds chosen by the type given at construction. Type 0 takes a picked image
 * Uri, copies it into a fresh image file recorded as the view model's filePath, compresses it and
 * starts the profile image upload. Type 1 takes a camera success flag, then compresses and uploads
 * the file already at filePath. Any other type takes a permission map and opens the image source
 * dialog once every permission is granted. Each failure path shows a long Snackbar anchored on the
 * user image view.
 */
package register;

import androidx.core.content.ContextCompat;

import android.net.Uri;
import android.view.View;

import com.garreno.app.ui.auth.register.RegisterFragment;
import com.garreno.app.ui.auth.register.RegisterViewModel;
import com.google.android.material.snackbar.Snackbar;

import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.util.media.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterResultHandler<T> implements ActivityResultCallback<T> {
    public final int type;
    public final RegisterFragment fragment;

    public RegisterResultHandler(RegisterFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // type 0: picked image Uri, 1: camera capture result, otherwise: permission results
    @Override
    public final void onActivityResult(T obj) {
        int i = this.type;
        // Shared by both image branches; it stays null when filePath is null, in which case
        // photoFile is set to null before uploadProfileImage runs.
        File compressedFile = null;
        RegisterFragment fragment = this.fragment;
        switch (i) {
            case 0:
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null Uri, meaning the picker returned nothing, shows the error Snackbar and
                // stops.
                if (uri == null) {
                    View frameLayout = fragment.getBinding().userImg;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "userImg");
                    String string = fragment.getString(2132017584);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    final Snackbar make = Snackbar.make(frameLayout, string, Snackbar.LENGTH_LONG);
                    Intrinsics.checkNotNullExpressionValue(make, "make(...)");
                    make.getView().setBackgroundColor(ContextCompat.getColor(frameLayout.getContext(), 2131100794));
                    make.setTextColor(ContextCompat.getColor(frameLayout.getContext(), 2131100797));
                    make.show();
                    return;
                }
                try {
                    // The previous temporary image is cleared first; a new file is then created
                    // and stored as filePath, which the copy and compression below read back from
                    // the view model.
                    fragment.clearTempImage();
                    fragment.getViewModel().setFilePath(AppUtils.createImageFile(fragment.requireContext()));
                    InputStream openInputStream = fragment.requireContext().getContentResolver().openInputStream(uri);
                    // If the content resolver returns no stream, nothing is copied or uploaded and
                    // no error is shown.
                    if (openInputStream != null) {
                        File file = fragment.getViewModel().filePath;
                        if (file != null) {
                            AppUtils.copyStreamToFile(openInputStream, file);
                        }
                        File file2 = fragment.getViewModel().filePath;
                        if (file2 != null) {
                            compressedFile = AppUtils.compressImage(file2, fragment.requireContext(), 600);
                        }
                        fragment.photoFile = compressedFile;
                        fragment.uploadProfileImage();
                    }
                } catch (Exception unused) {
                    View frameLayout2 = fragment.getBinding().userImg;
                    Intrinsics.checkNotNullExpressionValue(frameLayout2, "userImg");
                    String string2 = fragment.getString(2132017584);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    final Snackbar make2 = Snackbar.make(frameLayout2, string2, Snackbar.LENGTH_LONG);
                    Intrinsics.checkNotNullExpressionValue(make2, "make(...)");
                    make2.getView().setBackgroundColor(ContextCompat.getColor(frameLayout2.getContext(), 2131100794));
                    make2.setTextColor(ContextCompat.getColor(frameLayout2.getContext(), 2131100797));
                    make2.show();
                    return;
                }
                return;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // true means the capture succeeded, so the file at filePath is compressed with the
                // same 600 argument as the picker path; false discards the temporary image
                // instead.
                if (booleanValue) {
                    RegisterViewModel viewModel = fragment.getViewModel();
                    File file3 = viewModel.filePath;
                    if (file3 != null) {
                        compressedFile = AppUtils.compressImage(file3, fragment.requireContext(), 600);
                    }
                    fragment.photoFile = compressedFile;
                    fragment.uploadProfileImage();
                    return;
                }
                fragment.clearTempImage();
                return;
            default:
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(map, "result");
                Set<Map.Entry> entrySet = map.entrySet();
                // A Set is always a Collection, so an empty map skips the loop and goes straight
                // to the dialog.
                if (!(entrySet instanceof Collection) || !entrySet.isEmpty()) {
                    Iterator it = entrySet.iterator();
                    while (it.hasNext()) {
                        // The first denied entry shows a Snackbar with a different message and
                        // returns without opening the dialog, so a map with one true and one false
                        // entry never reaches the dialog.
                        if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                            View frameLayout3 = fragment.getBinding().userImg;
                            Intrinsics.checkNotNullExpressionValue(frameLayout3, "userImg");
                            String string3 = fragment.getString(2132018204);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            final Snackbar make3 = Snackbar.make(frameLayout3, string3, Snackbar.LENGTH_LONG);
                            Intrinsics.checkNotNullExpressionValue(make3, "make(...)");
                            make3.getView().setBackgroundColor(ContextCompat.getColor(frameLayout3.getContext(), 2131100794));
                            make3.setTextColor(ContextCompat.getColor(frameLayout3.getContext(), 2131100797));
                            make3.show();
                            return;
                        }
                    }
                }
                // Reached only when every entry is true or the map is empty.
                fragment.showImageSourceDialog();
                return;
        }
    }
}
