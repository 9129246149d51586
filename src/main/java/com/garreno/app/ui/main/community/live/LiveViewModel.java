/*
 * Holds one request/result pair per live-screen action: detail, comment polling, sending a
 * comment, like, unlike, view, share count, showing comments and hiding comments. Each pair is a
 * `MutableLiveData` input and the `LiveData` that `Transformations.switchMap` derives from it,
 * using a mapping object that receives this view model. Setting an input value runs its mapping.
 * When a new input arrives, the source built for the previous value is dropped, so observers see
 * results only for the latest request. A mapping runs only while its output has an active
 * observer.
 */
package com.garreno.app.ui.main.community.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function1;

import com.garreno.app.repository.CommunityRepository;

public final class LiveViewModel extends ViewModel {
    public final LiveData comment;
    public final MutableLiveData commentSource;
    public final LiveData detail;
    public final MutableLiveData detailSource;
    public final LiveData like;
    public final MutableLiveData likeSource;
    public final LiveData liveComments;
    public final MutableLiveData liveCommentsSource;
    /**
     * The repository is assigned before any mapping object is created. Those objects receive this
     * view model and so can reach it.
     */
    public final CommunityRepository repository;
    public final LiveData shareCount;
    public final MutableLiveData shareCountSource;
    public final LiveData showComments;
    public final MutableLiveData showCommentsSource;
    public final LiveData unlike;
    public final MutableLiveData unlikeSource;
    public final LiveData view;
    public final MutableLiveData viewSource;
    public final LiveData hideComments;
    public final MutableLiveData hideCommentsSource;

    public LiveViewModel(CommunityRepository communityRepository) {
        this.repository = communityRepository;
        MutableLiveData detailInput = new MutableLiveData();
        this.detailSource = detailInput;
        this.detail = Transformations.switchMap(detailInput, (Function1) new LiveDetailFunction(this));
        MutableLiveData liveCommentsInput = new MutableLiveData();
        this.liveCommentsSource = liveCommentsInput;
        this.liveComments = Transformations.switchMap(liveCommentsInput, (Function1) new LiveCommentsPollFunction(this));
        MutableLiveData commentInput = new MutableLiveData();
        this.commentSource = commentInput;
        this.comment = Transformations.switchMap(commentInput, (Function1) new LiveSendCommentFunction(this));
        MutableLiveData likeInput = new MutableLiveData();
        this.likeSource = likeInput;
        this.like = Transformations.switchMap(likeInput, (Function1) new LiveLikeFunction(this));
        MutableLiveData unlikeInput = new MutableLiveData();
        this.unlikeSource = unlikeInput;
        this.unlike = Transformations.switchMap(unlikeInput, (Function1) new LiveUnlikeFunction(this));
        MutableLiveData viewInput = new MutableLiveData();
        this.viewSource = viewInput;
        this.view = Transformations.switchMap(viewInput, (Function1) new LiveViewFunction(this));
        MutableLiveData shareCountInput = new MutableLiveData();
        this.shareCountSource = shareCountInput;
        this.shareCount = Transformations.switchMap(shareCountInput, (Function1) new LiveShareCountFunction(this));
        MutableLiveData showCommentsInput = new MutableLiveData();
        this.showCommentsSource = showCommentsInput;
        this.showComments = Transformations.switchMap(showCommentsInput, (Function1) new LiveShowCommentsFunction(this));
        MutableLiveData hideCommentsInput = new MutableLiveData();
        this.hideCommentsSource = hideCommentsInput;
        this.hideComments = Transformations.switchMap(hideCommentsInput, (Function1) new LiveHideCommentsFunction(this));
    }

    /** The post id whose detail is fetched again (MainFragment refreshes the open live with it). */
    public final MutableLiveData getRefreshPostId() {
        // The refresh id and the detail request share one input. Setting this value fetches the
        // detail again, and the result appears on `detail`.
        return this.detailSource;
    }
}
