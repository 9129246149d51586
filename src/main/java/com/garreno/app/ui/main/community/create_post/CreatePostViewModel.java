/*
 * Holds the state for composing a post: the chosen file and three request pipelines for creating
 * the post, uploading the file and loading tags. The file's absolute path is kept in the
 * SavedStateHandle under state.file_path so it survives recreation. Each pipeline is a trigger
 * MutableLiveData that switchMap turns into the observed response through a function object given
 * this view model.
 */
package com.garreno.app.ui.main.community.create_post;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function1;

import com.garreno.app.repository.CommunityRepository;
import com.garreno.app.repository.FilesRepository;

import java.io.File;
import java.util.ArrayList;

public final class CreatePostViewModel extends ViewModel {
    /**
     * Assign through setFile so the saved path stays in step; the constructor assigns directly
     * only when restoring a path that is already saved.
     */
    public File file;
    public final CommunityRepository repository;
    public final FilesRepository uploadRepository;
    public final SavedStateHandle savedStateHandle;
    public final String filePathKey = "state.file_path";
    /**
     * Unlike the file, the tags are not written to the saved state.
     */
    public ArrayList<com.garreno.persistence.model.CommunityTag> tags = new ArrayList();
    public final MutableLiveData createResponseSource;
    public final LiveData<com.garreno.app.api.Resource<com.garreno.persistence.model.Post>> createResponse;
    public final MutableLiveData uploadResponseSource;
    public final LiveData<com.garreno.app.api.Resource<com.garreno.core.upload.FileUploadResponse>> uploadResponse;
    public final MutableLiveData tagsResponseSource;
    public final LiveData<com.garreno.app.api.Resource<java.util.ArrayList<com.garreno.persistence.model.CommunityTag>>> tagsResponse;

    public CreatePostViewModel(CommunityRepository repository, FilesRepository uploadRepository, SavedStateHandle savedState) {
        this.repository = repository;
        this.uploadRepository = uploadRepository;
        this.savedStateHandle = savedState;
        Object saved = savedState.get("state.file_path");
        // A non-String or empty saved value is treated as no file, and setFile(null) then stores a
        // null path.
        String path = saved instanceof String ? (String)saved : null;
        if (path != null && path.length() != 0) {
            this.file = new File(path);
        } else {
            this.setFile((File)null);
        }

        this.createResponseSource = new MutableLiveData();
        this.createResponse = Transformations.switchMap(this.createResponseSource, (Function1) new CreatePostCreateFunction(this));
        this.uploadResponseSource = new MutableLiveData();
        this.uploadResponse = Transformations.switchMap(this.uploadResponseSource, (Function1) new CreatePostUploadFunction(this));
        this.tagsResponseSource = new MutableLiveData();
        this.tagsResponse = Transformations.switchMap(this.tagsResponseSource, (Function1) new CreatePostTagsFunction(this));
    }

    /**
     * Null clears the saved path; otherwise the absolute path is stored, so a relative file is
     * restored as the same location.
     */
    public final void setFile(File file) {
        this.file = file;
        String path = null;
        if (file != null) {
            path = file.getAbsolutePath();
        }

        this.savedStateHandle.set(this.filePathKey, path);
    }
}
