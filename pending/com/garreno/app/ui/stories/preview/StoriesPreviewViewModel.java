package com.garreno.app.ui.stories.preview;

import androidx.lifecycle.L_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.CommunityRepository;

import java.util.ArrayList;

/**
 * Tag state: tagsResponse follows tagsRequest through StoriesPreviewViewModel$responseTags$1;
 * selectedTags and pendingTags start with no value.
 */
public final class StoriesPreviewViewModel extends ViewModel {
    public final CommunityRepository repository;
    public ArrayList tags = new ArrayList();
    public final MutableLiveData tagsRequest;
    public final L_2 tagsResponse;
    public final MutableLiveData selectedTags;
    public final MutableLiveData pendingTags;

    public StoriesPreviewViewModel(CommunityRepository communityRepository) {
        super();
        this.repository = communityRepository;
        this.tagsRequest = new MutableLiveData();
        // tagsRequest must be assigned before this line, since the derivation reads the field and
        // would otherwise get null.
        this.tagsResponse = Transformations.k(this.tagsRequest, new StoriesPreviewViewModel$responseTags$1(this));
        new MutableLiveData();
        MutableLiveData selectedTags = new MutableLiveData();
        this.selectedTags = selectedTags;
        MutableLiveData pendingTags = new MutableLiveData();
        this.pendingTags = pendingTags;
    }
}
