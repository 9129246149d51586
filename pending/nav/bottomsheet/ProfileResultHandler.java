/*
 * Receives result callbacks for the edit-profile screen and turns them into image uploads or error
 * snackbars on one EditProfileFragment, and mode sets how the Object result is read. Mode 0
 * expects a picked content Uri, copies it into a fresh image file held by the view model,
 * compresses it and uploads it. Mode 1 expects a Boolean and compresses and uploads the file the
 * view model already holds. Any other mode expects a Map of permission results and opens the image
 * picker only when none is denied. The view model's file field is shared state: mode 0 replaces
 * it, while mode 1 needs it set beforehand.
 */
package nav.bottomsheet;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import checks.NullChecks;

import colors.ContextColors;

import com.garreno.app.ui.main.edit_profile.EditProfileFragment;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import result.ResultCallback;

import app.util.media.AppUtils;

public final class ProfileResultHandler implements ResultCallback {
    /**
     * Fixes the cast applied in onResult: 0 casts to Uri, 1 to Boolean and any other value to Map,
     * so a result of another type throws ClassCastException.
     */
    public final int mode;
    public final EditProfileFragment fragment;

    public ProfileResultHandler(EditProfileFragment editProfileFragment, int mode) {
        this.mode = mode;
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) result;
                int pickedIndex = EditProfileFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(this.fragment, "this$0");
                // A null Uri means nothing was picked; it gets the same snackbar as a failed copy.
                if (uri == null) {
                    View view = this.fragment.getBinding().icon;
                    NullChecks.checkValue(view, "userImg");
                    String string = this.fragment.getString(2132017584);
                    NullChecks.checkValue(string, "getString(...)");
                    Snackbar snackbar = Snackbar.make(view, string, 0);
                    NullChecks.checkValue(snackbar, "make(...)");
                    snackbar.getView().setBackgroundColor(ContextColors.getColor(view.getContext(), 2131100794));
                    snackbar.setTextColor(ContextColors.getColor(view.getContext(), 2131100797));
                    snackbar.show();
                    break;
                } else {
                    try {
                        // Old temporary files are removed before a new one is made, so repeated
                        // picks do not pile up files.
                        this.fragment.clearTempFiles();
                        // The new file is stored in the view model before copying, and every step
                        // from here to the upload runs inside the try, so any Exception ends in
                        // the error snackbar.
                        this.fragment.getViewModel().setFile(AppUtils.createImageFile(this.fragment.requireContext()));
                        InputStream inputStream = this.fragment.requireContext().getContentResolver().openInputStream(uri);
                        // If the resolver returns no stream the branch just breaks: the new file
                        // stays in the view model, and nothing is uploaded or shown.
                        if (inputStream != null) {
                            File file = this.fragment.getViewModel().file;
                            if (file != null) {
                                AppUtils.copyStreamToFile(inputStream, file);
                            }
                            File compressed = null;
                            File sourceFile = this.fragment.getViewModel().file;
                            if (sourceFile != null) {
                                Context context = this.fragment.requireContext();
                                NullChecks.checkValue(context, "requireContext(...)");
                                // The compressed result, not the copied file, becomes
                                // fragment.imageFile; with no file in the view model imageFile is
                                // set to null and uploadProfileImage is still called.
                                compressed = AppUtils.compressImage(sourceFile, context, 600);
                            }
                            this.fragment.imageFile = compressed;
                            this.fragment.uploadProfileImage();
                            break;
                        }
                    } catch (Exception exception) {
                        View view = this.fragment.getBinding().icon;
                        NullChecks.checkValue(view, "userImg");
                        String string = this.fragment.getString(2132017584);
                        NullChecks.checkValue(string, "getString(...)");
                        Snackbar snackbar = Snackbar.make(view, string, 0);
                        NullChecks.checkValue(snackbar, "make(...)");
                        snackbar.getView().setBackgroundColor(ContextColors.getColor(view.getContext(), 2131100794));
                        snackbar.setTextColor(ContextColors.getColor(view.getContext(), 2131100797));
                        snackbar.show();
                        break;
                    }
                }
                break;
            case 1:
                // Unboxing throws if the result is null, so this mode needs a non-null Boolean.
                boolean granted = ((Boolean) result).booleanValue();
                int capturedIndex = EditProfileFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(this.fragment, "this$0");
                if (granted) {
                    File compressed = null;
                    // This branch creates no file, so the view model must already hold one when
                    // the result arrives.
                    File file = this.fragment.getViewModel().file;
                    if (file != null) {
                        Context context = this.fragment.requireContext();
                        NullChecks.checkValue(context, "requireContext(...)");
                        compressed = AppUtils.compressImage(file, context, 600);
                    }
                    this.fragment.imageFile = compressed;
                    this.fragment.uploadProfileImage();
                } else {
                    // On false the temporary files are cleared and nothing is uploaded.
                    this.fragment.clearTempFiles();
                }
                break;
            default:
                Map map = (Map) result;
                int permissionIndex = EditProfileFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(this.fragment, "this$0");
                NullChecks.checkParameter(map, "result");
                Iterable entries = map.entrySet();
                // entrySet always returns a Collection, so this check only skips the loop; an
                // empty map leaves allGranted set and opens the picker.
                boolean isEmpty = (entries instanceof Collection) && ((Collection) entries).isEmpty();
                // Stays non-null only while every requested permission is granted.
                Object allGranted = true;
                if (!isEmpty) {
                    Iterator it = entries.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object entry = it.next();
                        // Example: for {A=true, B=false} entry A passes, then B sets allGranted to
                        // null and the loop stops; a null value would throw on unboxing.
                        if (!((Boolean) ((Map.Entry) entry).getValue()).booleanValue()) {
                            allGranted = null;
                            break;
                        }
                    }
                }
                if (allGranted != null) {
                    this.fragment.showImagePickerDialog();
                    break;
                } else {
                    // Any denied permission ends here with a snackbar on the profile image view,
                    // and no picker is shown.
                    View view = this.fragment.getBinding().icon;
                    NullChecks.checkValue(view, "userImg");
                    String string = this.fragment.getString(2132018204);
                    NullChecks.checkValue(string, "getString(...)");
                    Snackbar snackbar = Snackbar.make(view, string, 0);
                    NullChecks.checkValue(snackbar, "make(...)");
                    snackbar.getView().setBackgroundColor(ContextColors.getColor(view.getContext(), 2131100794));
                    snackbar.setTextColor(ContextColors.getColor(view.getContext(), 2131100797));
                    snackbar.show();
                    break;
                }
        }
    }
}
