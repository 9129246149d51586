package com.garreno.app.ui.stories.preview;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import android.net.Uri;

import com.garreno.app.api.Resource;
import com.garreno.app.repository.CommunityRepository;
import com.garreno.persistence.model.CommunityTag;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Tag state: tagsResponse follows tagsRequest through StoriesPreviewViewModel$responseTags$1;
 * selectedTags and pendingTags start with no value.
 */
public final class StoriesPreviewViewModel extends ViewModel {
    public final CommunityRepository repository;
    public ArrayList<CommunityTag> tags = new ArrayList<>();
    public final MutableLiveData tagsRequest;
    public final LiveData tagsResponse;
    public final MutableLiveData selectedTags;
    public final MutableLiveData pendingTags;

    /** The trimmed story video (processVideo): loading, then its file's uri or an error. */
    public final MutableLiveData<Resource<Uri>> videoResult = new MutableLiveData<>();

    /** The resized story image (processImage): loading, then its file's uri or an error. */
    public final MutableLiveData<Resource<Uri>> imageResult = new MutableLiveData<>();

    public StoriesPreviewViewModel(CommunityRepository communityRepository) {
        super();
        this.repository = communityRepository;
        this.tagsRequest = new MutableLiveData();
        // tagsRequest must be assigned before this line, since the derivation reads the field and
        // would otherwise get null.
        this.tagsResponse = Transformations.switchMap(this.tagsRequest, (Function1) new StoriesPreviewViewModelResponseTags(this));
        new MutableLiveData();
        MutableLiveData selectedTags = new MutableLiveData();
        this.selectedTags = selectedTags;
        MutableLiveData pendingTags = new MutableLiveData();
        this.pendingTags = pendingTags;
    }

    /** Set to fetch the tags again (any value; the preview toggles it). */
    public final MutableLiveData<Boolean> getTagsRefresh() {
        return (MutableLiveData<Boolean>) this.tagsRequest;
    }

    /** The tags the user may post to, fetched on every tagsRefresh change. */
    public final LiveData<Resource<List<CommunityTag>>> getTagsResult() {
        return (LiveData<Resource<List<CommunityTag>>>) this.tagsResponse;
    }
}
