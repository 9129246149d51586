/*
 * Drives the edit-profile screen's requests. Each MutableLiveData trigger is mapped by
 * Transformations.switchMap through its lambda into a Resource stream. Setting a value on a
 * trigger therefore starts a profile change, a photo upload or an account delete, and the matching
 * public LiveData reports the result. The chosen photo file is mirrored into SavedStateHandle
 * under "state.file_path", so the constructor can restore it when the ViewModel is recreated.
 */
package com.garreno.app.ui.main.edit_profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.FilesRepository;
import com.garreno.app.repository.UserRepository;

import com.garreno.app.api.Resource;
import com.garreno.persistence.model.RequestFileUpload;
import com.garreno.persistence.model.User;
import com.garreno.core.upload.FileUploadResponse;
import okhttp3.ResponseBody;

import java.io.File;

public final class EditProfileViewModel extends ViewModel {

    public final LiveData<Resource<User>> responseChange;
    public final MutableLiveData<User> responseChangeMutable;
    public final LiveData<Resource<FileUploadResponse>> responseUpload;
    public final MutableLiveData<RequestFileUpload> responseUploadMutable;
    public final LiveData<Resource<ResponseBody>> deleteResponse;
    public final MutableLiveData<Boolean> deleteResponseMutable;
    /**
     * The delete trigger under the name the delete-account confirmation (DialogClickListener)
     * sets it by: the same object as deleteResponseMutable, so any value it gets starts the delete.
     */
    public final MutableLiveData<Boolean> isMasked;
    public final UserRepository accountRepository;
    public final FilesRepository uploadRepository;
    public final SavedStateHandle savedStateHandle;
    public File file;

    /**
     * Keeps the field and the saved path in step. A null file stores a null path, which the
     * constructor reads back as no file.
     */
    public void setFile(File file){
        this.file = file;
        savedStateHandle.set("state.file_path", file != null ? file.getAbsolutePath() : null);
    }

    /** Starts the upload of the picked or captured photo; its progress comes back through responseUpload. */
    public void setResponseUploadInput(RequestFileUpload request) {
        responseUploadMutable.setValue(request);
    }

    public EditProfileViewModel(UserRepository accountRepository, FilesRepository uploadRepository, SavedStateHandle savedStateHandle){
        this.accountRepository = accountRepository;
        this.uploadRepository = uploadRepository;
        this.savedStateHandle = savedStateHandle;

        // Restores the photo before the LiveData are built. savedStateHandle must already be
        // assigned here because setFile writes through it. A missing, non-String or empty saved
        // value yields a null file.
        Object obj = savedStateHandle.get("state.file_path");
        String str = obj instanceof String ? (String) obj : null;
        setFile(str != null && str.length() != 0 ? new File(str) : null);

        this.responseChangeMutable = new MutableLiveData<>();
        // switchMap drops the LiveData built for the previous value once a new value is set, so
        // responseChange follows only the latest profile change.
        this.responseChange = Transformations.switchMap(this.responseChangeMutable, new ResponseChangeLambda(this));
        this.responseUploadMutable = new MutableLiveData<>();
        this.responseUpload = Transformations.switchMap(this.responseUploadMutable, new ResponseUploadLambda(this));
        this.deleteResponseMutable = new MutableLiveData<>();
        this.deleteResponse = Transformations.switchMap(this.deleteResponseMutable, new DeleteResponseLambda(this));
        this.isMasked = this.deleteResponseMutable;
    }
}
