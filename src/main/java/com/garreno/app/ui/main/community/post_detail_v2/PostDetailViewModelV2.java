/*
 * Holds the post-detail screen's request/result pairs. They cover the post, the first and later
 * comment pages, posting, editing, deleting and fetching a comment, liking and disliking a
 * comment, liking and unliking the post, views, share count, reporting, deleting the post and
 * choosing a poll option. Each `MutableLiveData` input feeds a `LiveData` from
 * `Transformations.switchMap`, using a mapping object given this view model. Only the latest
 * input's result is delivered, and only while the output is observed. A set of result fields
 * exposes some of these outputs under other names, and `loadingState`, `isRefreshing` and
 * `initialLoaded` carry screen state.
 */
package com.garreno.app.ui.main.community.post_detail_v2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function1;

import com.garreno.app.repository.CommunityRepository;

public final class PostDetailViewModelV2 extends ViewModel {
    public final LiveData comment;
    public final MutableLiveData commentSource;
    public final LiveData commentById;
    public final MutableLiveData commentByIdSource;
    public final LiveData deleteComment;
    public final MutableLiveData deleteCommentSource;
    public final LiveData detail;
    public final MutableLiveData detailSource;
    public final LiveData dislikeComment;
    public final MutableLiveData dislikeCommentSource;
    public final LiveData editComment;
    public final MutableLiveData editCommentSource;
    public final LiveData initialComments;
    public final MutableLiveData initialCommentsSource;
    /**
     * Starts as false. Nothing in this class sets it.
     */
    public boolean initialLoaded;
    public final LiveData like;
    public final LiveData likeComment;
    public final MutableLiveData likeCommentSource;
    public final MutableLiveData likeSource;
    public final CommunityRepository repository;
    public final LiveData shareCount;
    public final MutableLiveData shareCountSource;
    public final LiveData delete;
    public final MutableLiveData deleteSource;
    public final LiveData unlike;
    public final MutableLiveData unlikeSource;
    public final LiveData view;
    public final MutableLiveData viewSource;
    public final MutableLiveData reportSource;
    public final LiveData report;
    public final LiveData loadMoreComments;
    public final MutableLiveData loadMoreCommentsSource;
    /**
     * Starts as false and is created before any mapping object.
     */
    public final MutableLiveData loadingState;
    public final MutableLiveData selectPollChoiceSource;
    public final LiveData selectPollChoice;
    // The names PostDetailFragmentV2 observes the results under.
    public final LiveData reportCommentResult;
    public final LiveData reportUserResult;
    public final LiveData deletePostResult;
    public final LiveData likeResult;
    public final LiveData unlikeResult;
    public final LiveData commentResult;
    public final LiveData deleteCommentResult;
    /** Turned off once a comment page starts loading. */
    public final MutableLiveData isRefreshing = new MutableLiveData(false);

    public PostDetailViewModelV2(CommunityRepository communityRepository) {
        // The repository and loading state are set first, so they already exist when the mapping
        // objects below receive this view model.
        this.repository = communityRepository;
        this.loadingState = new MutableLiveData(false);
        MutableLiveData detailInput = new MutableLiveData();
        this.detailSource = detailInput;
        this.detail = Transformations.switchMap(detailInput, (Function1) new PostDetailAction(this));
        MutableLiveData initialCommentsInput = new MutableLiveData();
        this.initialCommentsSource = initialCommentsInput;
        this.initialComments = Transformations.switchMap(initialCommentsInput, (Function1) new InitialCommentsAction(this));
        MutableLiveData loadMoreCommentsInput = new MutableLiveData();
        this.loadMoreCommentsSource = loadMoreCommentsInput;
        this.loadMoreComments = Transformations.switchMap(loadMoreCommentsInput, (Function1) new LoadMoreCommentsAction(this));
        MutableLiveData commentInput = new MutableLiveData();
        this.commentSource = commentInput;
        this.comment = Transformations.switchMap(commentInput, (Function1) new PostCommentAction(this));
        MutableLiveData editCommentInput = new MutableLiveData();
        this.editCommentSource = editCommentInput;
        this.editComment = Transformations.switchMap(editCommentInput, (Function1) new EditCommentAction(this));
        MutableLiveData deleteCommentInput = new MutableLiveData();
        this.deleteCommentSource = deleteCommentInput;
        this.deleteComment = Transformations.switchMap(deleteCommentInput, (Function1) new DeleteCommentAction(this));
        MutableLiveData commentByIdInput = new MutableLiveData();
        this.commentByIdSource = commentByIdInput;
        this.commentById = Transformations.switchMap(commentByIdInput, (Function1) new CommentByIdAction(this));
        MutableLiveData likeInput = new MutableLiveData();
        this.likeSource = likeInput;
        this.like = Transformations.switchMap(likeInput, (Function1) new LikeAction(this));
        MutableLiveData likeCommentInput = new MutableLiveData();
        this.likeCommentSource = likeCommentInput;
        this.likeComment = Transformations.switchMap(likeCommentInput, (Function1) new LikeCommentAction(this));
        MutableLiveData dislikeCommentInput = new MutableLiveData();
        this.dislikeCommentSource = dislikeCommentInput;
        this.dislikeComment = Transformations.switchMap(dislikeCommentInput, (Function1) new DislikeCommentAction(this));
        MutableLiveData unlikeInput = new MutableLiveData();
        this.unlikeSource = unlikeInput;
        this.unlike = Transformations.switchMap(unlikeInput, (Function1) new UnlikeAction(this));
        MutableLiveData viewInput = new MutableLiveData();
        this.viewSource = viewInput;
        this.view = Transformations.switchMap(viewInput, (Function1) new ViewAction(this));
        MutableLiveData shareCountInput = new MutableLiveData();
        this.shareCountSource = shareCountInput;
        this.shareCount = Transformations.switchMap(shareCountInput, (Function1) new ShareCountAction(this));
        MutableLiveData reportInput = new MutableLiveData();
        this.reportSource = reportInput;
        this.report = Transformations.switchMap(reportInput, (Function1) new ReportAction(this));
        MutableLiveData deleteInput = new MutableLiveData();
        this.deleteSource = deleteInput;
        this.delete = Transformations.switchMap(deleteInput, (Function1) new DeletePostAction(this));
        MutableLiveData selectPollChoiceInput = new MutableLiveData();
        this.selectPollChoiceSource = selectPollChoiceInput;
        this.selectPollChoice = Transformations.switchMap(selectPollChoiceInput, (Function1) new SelectPollChoiceAction(this));
        // Report of a comment or its author, deletion of the post, like and unlike of the post, a
        // new comment or reply, and the deletion of a comment.
        this.reportCommentResult = this.report;
        // Both report result fields point to the one `report` output. An observer on either one
        // receives every report result, whether the report was about a comment or a user.
        this.reportUserResult = this.report;
        this.deletePostResult = this.delete;
        this.likeResult = this.like;
        this.unlikeResult = this.unlike;
        this.commentResult = this.comment;
        this.deleteCommentResult = this.deleteComment;
    }
}
