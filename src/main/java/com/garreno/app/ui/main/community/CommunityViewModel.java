/*
 * Keeps the community feed's posts, tags and scroll bundle in a SavedStateHandle so they survive
 * process recreation, and sets up a group of request pipelines. Each pipeline is a MutableLiveData
 * trigger that callers set. switchMap passes it through a function object built with this view
 * model, giving the LiveData that screens observe. Setting a trigger again makes switchMap drop
 * the previous inner LiveData and follow the new one, and the mapping runs only while the response
 * is observed. Posts should change through setPosts so the saved copy stays in step.
 */
package com.garreno.app.ui.main.community;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.CommunityRepository;
import com.garreno.persistence.model.CommunityRequest;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class CommunityViewModel extends ViewModel {
    public final CommunityRepository repository;
    public final SavedStateHandle savedStateHandle;
    /**
     * Mirrored under the key state.posts; setPosts writes both, while a direct assignment leaves
     * the saved copy behind.
     */
    public ArrayList<com.garreno.persistence.model.Post> posts;
    /**
     * Mirrored under state.tags only by the constructor; later reassignments are not written back
     * to the saved state.
     */
    public ArrayList<com.garreno.persistence.model.CommunityTag> tags;
    /**
     * Trigger for post detail; this and each later Source field holds the latest request value,
     * and the field after it is that value mapped by switchMap.
     */
    public final MutableLiveData detailResponseSource;
    public final LiveData detailResponse;
    public final MutableLiveData postsResponseSource;
    public final LiveData postsResponse;
    public final MutableLiveData tagsResponseSource;
    public final LiveData<com.garreno.app.api.Resource<Object>> tagsResponse;
    public final MutableLiveData loadMoreResponseSource;
    public final LiveData loadMoreResponse;
    public final MutableLiveData likeResponseSource;
    public final LiveData likeResponse;
    public final MutableLiveData unlikeResponseSource;
    public final LiveData unlikeResponse;
    public final MutableLiveData shareCountResponseSource;
    public final LiveData shareCountResponse;
    public final MutableLiveData reportResponseSource;
    public final LiveData reportResponse;
    public final MutableLiveData deleteResponseSource;
    public final LiveData deleteResponse;
    public final MutableLiveData selectPollChoiceResponseSource;
    public final LiveData selectPollChoiceResponse;
    public final MutableLiveData storyDetailResponseSource;
    public final LiveData<com.garreno.app.api.Resource<Object>> storyDetailResponse;

    /**
     * Restores saved values first, substituting empty ones when a key is missing (as on first
     * launch), and writes them back so each key exists afterwards; the pipelines are built last
     * and start with no request.
     */
    public CommunityViewModel(CommunityRepository repository, SavedStateHandle savedState) {
        this.repository = repository;
        this.savedStateHandle = savedState;
        this.posts = new ArrayList();
        this.tags = new ArrayList();
        androidx.core.os.BundleKt.bundleOf();
        ArrayList savedPosts = (ArrayList) savedState.get("state.posts");
        // Goes through setPosts so the restored or new list is also stored back under state.posts.
        setPosts(savedPosts == null ? new ArrayList() : savedPosts);
        ArrayList list = (ArrayList) savedState.get("state.tags");
        if (list == null) {
            list = new ArrayList();
        }
        this.tags = list;
        savedState.set("state.tags", list);
        Bundle stateBundle = (Bundle) savedState.get("state.scroll_state_bundle");
        // The scroll bundle has no field; it lives only in the saved state, and an empty bundle is
        // stored when none was saved.
        savedState.set("state.scroll_state_bundle", stateBundle == null ? androidx.core.os.BundleKt.bundleOf() : stateBundle);
        this.detailResponseSource = new MutableLiveData();
        // switchMap passes each new trigger value to the function, which was given this view
        // model, and forwards the LiveData it returns.
        this.detailResponse = Transformations.switchMap(this.detailResponseSource, (Function1) new CommunityViewModelResponseDetail1(this));
        this.postsResponseSource = new MutableLiveData();
        this.postsResponse = Transformations.switchMap(this.postsResponseSource, (Function1) new CommunityViewModelResponsePosts1(this));
        this.tagsResponseSource = new MutableLiveData();
        this.tagsResponse = Transformations.switchMap(this.tagsResponseSource, (Function1) new CommunityViewModelResponseTags1(this));
        this.loadMoreResponseSource = new MutableLiveData();
        this.loadMoreResponse = Transformations.switchMap(this.loadMoreResponseSource, (Function1) new CommunityViewModelResponseLoadMore1(this));
        this.likeResponseSource = new MutableLiveData();
        this.likeResponse = Transformations.switchMap(this.likeResponseSource, (Function1) new CommunityViewModelResponseLike1(this));
        this.unlikeResponseSource = new MutableLiveData();
        this.unlikeResponse = Transformations.switchMap(this.unlikeResponseSource, (Function1) new CommunityViewModelResponseUnlike1(this));
        new MutableLiveData();
        this.shareCountResponseSource = new MutableLiveData();
        this.shareCountResponse = Transformations.switchMap(this.shareCountResponseSource, (Function1) new CommunityViewModelResponseShareCount1(this));
        this.reportResponseSource = new MutableLiveData();
        this.reportResponse = Transformations.switchMap(this.reportResponseSource, (Function1) new CommunityViewModelResponseReport1(this));
        this.deleteResponseSource = new MutableLiveData();
        this.deleteResponse = Transformations.switchMap(this.deleteResponseSource, (Function1) new CommunityViewModelResponseDelete1(this));
        this.selectPollChoiceResponseSource = new MutableLiveData();
        this.selectPollChoiceResponse = Transformations.switchMap(this.selectPollChoiceResponseSource, (Function1) new CommunityViewModelResponseSelectPollChoice1(this));
        this.storyDetailResponseSource = new MutableLiveData();
        this.storyDetailResponse = Transformations.switchMap(this.storyDetailResponseSource, (Function1) new CommunityViewModelResponseStoryDetail1(this));
    }

    /**
     * Each call replaces the current posts request; setValue must run on the main thread, and with
     * switchMap only the newest request's result reaches postsResponse.
     */
    public final void requestPosts(CommunityRequest request) {
        this.postsResponseSource.setValue(request);
    }

    // Re-emits the tags trigger: true if it is currently true, otherwise false
    public final void toggleTags() {
        MutableLiveData mutableLiveData = this.tagsResponseSource;
        mutableLiveData.setValue(Intrinsics.areEqual(mutableLiveData.getValue(), Boolean.TRUE));
    }

    /**
     * Keeps the field and the saved state pointing at the same list, so the posts come back after
     * recreation.
     */
    public final void setPosts(ArrayList<com.garreno.persistence.model.Post> arrayList) {
        this.posts = arrayList;
        this.savedStateHandle.set("state.posts", arrayList);
    }

}
