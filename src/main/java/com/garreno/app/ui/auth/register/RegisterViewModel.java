/*
 * Holds registration screen state: validation key/resource pairs, a shared error list, the chosen
 * image file and two request/result pairs. Setting registerSource or calling uploadFile puts a
 * value in a trigger, which switchMap maps through CreateUserAction or UploadFileAction into
 * registerResponse or uploadResponse. setFilePath mirrors the chosen file into SavedStateHandle
 * under state.file_path, and the constructor reads that key back, so a restored state brings the
 * file back.
 */
package com.garreno.app.ui.auth.register;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garreno.app.api.Resource;
import com.garreno.app.repository.FilesRepository;
import com.garreno.app.repository.UserRepository;

import com.garreno.core.upload.FileUploadResponse;
import com.garreno.persistence.model.RegisterRequest;
import com.garreno.persistence.model.RequestFileUpload;
import com.garreno.persistence.model.User;

import java.io.File;
import java.util.ArrayList;

import kotlin.Pair;

public final class RegisterViewModel extends ViewModel {
    public final UserRepository userRepository;
    public final SavedStateHandle savedState;

    // Validation keys paired with their string resource ids
    public final Pair<String, Integer> inputEmailEmpty = new Pair<>("INPUT_EMAIL_EMPTY", 2132017756);

    public final Pair<String, Integer> inputEmail = new Pair<>("INPUT_EMAIL", 2132017758);

    public final Pair<String, Integer> inputPassword = new Pair<>("INPUT_PASSWORD", 2132017762);

    public final Pair<String, Integer> inputName = new Pair<>("INPUT_NAME", 2132017767);

    public final Pair<String, Integer> uploading = new Pair<>("UPLOADING", 2132017765);

    public final Pair<String, Integer> inputCoupon = new Pair<>("INPUT_COUPON", 2132017757);

    public final Pair<String, Integer> inputCheckTerms = new Pair<>("INPUT_CHECK_TERMS", 2132018431);

    public final Pair<String, Integer> inputPhone = new Pair<>("INPUT_PHONE", 2132017759);

    public final MutableLiveData<ArrayList<Pair<String, Integer>>> _validationErrors = new MutableLiveData<>(new ArrayList<>());

    /** The fields that failed the last check; the screen shows an error for each. */
    public final MutableLiveData<ArrayList<Pair<String, Integer>>> validationErrors = _validationErrors;
    /**
     * validationErrors and invalidFields are the same object as _validationErrors, so a value set
     * through one is seen by all three.
     */
    public final LiveData<ArrayList<Pair<String, Integer>>> invalidFields = _validationErrors;

    // The keys under the names the screen reads them by
    public final Pair<String, Integer> emailEmptyError = inputEmailEmpty;
    public final Pair<String, Integer> emailInvalidError = inputEmail;
    public final Pair<String, Integer> passwordError = inputPassword;
    public final Pair<String, Integer> nameError = inputName;
    public final Pair<String, Integer> couponError = inputCoupon;
    public final Pair<String, Integer> registerError = inputCheckTerms;
    public final Pair<String, Integer> phoneError = inputPhone;

    public final MutableLiveData _uploadResponse = new MutableLiveData();
    public final LiveData<Resource<FileUploadResponse>> uploadResponse;

    public final MutableLiveData _registerResponse = new MutableLiveData();
    public final LiveData<Resource<User>> registerResponse;

    /** The request the register button submits; each value sends it. */
    public final MutableLiveData<RegisterRequest> registerSource = _registerResponse;

    public RegisterViewModel(UserRepository userRepository, FilesRepository repo, SavedStateHandle savedState) {
        this.userRepository = userRepository;
        this.savedState = savedState;

        // Restore a previously chosen file from the saved state
        Object o = savedState.get("state.file_path");
        String str;

        if (o instanceof String) {
            str = (String) o;
        } else {
            str = null;
        }

        // A missing key, a non-String value and an empty string all give null. Otherwise
        // setFilePath writes the absolute form back, so a relative path such as img.jpg is stored
        // resolved against the working directory.
        setFilePath((str == null || str.length() == 0) ? null : new File(str));
        
        // Both switchMap results are assigned here after savedState is set. repo is only captured
        // by UploadFileAction, not kept as a field.
        this.registerResponse = Transformations.switchMap(_registerResponse, (kotlin.jvm.functions.Function1) new CreateUserAction(this));
        this.uploadResponse = Transformations.switchMap(_uploadResponse, (kotlin.jvm.functions.Function1) new UploadFileAction(repo));
    }

    /**
     * This field has no initializer, so the declaration does not overwrite the value set by the
     * constructor's setFilePath call.
     */
    public File filePath;

    public final void setFilePath(File value) {
        filePath = value;
        SavedStateHandle savedState = this.savedState;

        File file = filePath;

        // A null file stores null under the key, which the constructor then reads back as no file.
        String absolutePath = file != null ? file.getAbsolutePath() : null;

        savedState.set("state.file_path", absolutePath);
    }

    /** Starts uploading the chosen image; the result comes through uploadResponse. */
    public final void uploadFile(RequestFileUpload request) {
        _uploadResponse.setValue(request);
    }
}
