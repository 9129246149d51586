package com.garreno.app.ui.main.edit_profile;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.FilesRepository;
import com.garreno.app.repository.UserRepository;

import java.io.File;

public final class EditProfileViewModel extends ViewModel {

    public final L_2 responseChange;
    public final N_2 responseChangeMutable;
    public final L_2 responseUpload;
    public final N_2 responseUploadMutable;
    public final L_2 deleteResponse;
    public final N_2 deleteResponseMutable;
    public final UserRepository accountRepository;
    public final FilesRepository uploadRepository;
    public final c0_2 savedStateHandle;
    public File file;

    public void setFile(File file){
        this.file = file;
        // The path is saved rather than the File so the selection survives process death; null
        // clears the saved entry.
        savedStateHandle.c(file != null ? file.getAbsolutePath() : null, "state.file_path");
    }

    public EditProfileViewModel(UserRepository accountRepository, FilesRepository uploadRepository, c0_2 savedStateHandle){
        this.accountRepository = accountRepository;
        this.uploadRepository = uploadRepository;
        this.savedStateHandle = savedStateHandle;

        Object obj = savedStateHandle.b("state.file_path");
        String str = obj instanceof String ? (String) obj : null;
        // An empty or missing saved path restores as no file; setFile then writes the value back
        // so the handle keeps it.
        setFile(str != null && str.length() != 0 ? new File(str) : null);

        this.responseChangeMutable = new N_2();
        // Each response is derived from its mutable trigger, so pushing a value into the trigger
        // is what starts the request.
        this.responseChange = X_2.k(this.responseChangeMutable, new EditProfileViewModel$responseChange$1(this));
        this.responseUploadMutable = new N_2();
        this.responseUpload = X_2.k(this.responseUploadMutable, new EditProfileViewModel$responseUpload$1(this));
        this.deleteResponseMutable = new N_2();
        this.deleteResponse = X_2.k(this.deleteResponseMutable, new EditProfileViewModel$deleteResponse$1(this));
    }
}
