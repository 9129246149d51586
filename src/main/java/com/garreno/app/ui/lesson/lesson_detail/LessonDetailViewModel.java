/*
 * Backs the lesson detail screen with one request LiveData per back-end action (details, comments,
 * paging, editing, favorites, likes and seen progress). Each request is piped through switchMap
 * into a response LiveData that the screen observes. Posting a value to a request field starts the
 * call, and a newer value replaces the older response source. seenLesson reads the current lesson
 * from detailsData to fill the resume position, saves local progress for downloads and reports to
 * the server only when a network is available.
 */
package com.garreno.app.ui.lesson.lesson_detail;


import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.CommunityRepository;
import com.garreno.app.repository.ProductsRepository;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.SeenRequest;

import app.session.SessionManager2;


public final class LessonDetailViewModel extends ViewModel {
    public final ProductsRepository lessonRepository;
    public final CommunityRepository commentRepository;
    public final SessionManager2 connectivity;
    
    public final MutableLiveData loadingState;
    
    public final MutableLiveData detailsRequest;
    public final MutableLiveData detailsData;
    
    /**
     * Each new value here runs ResponseDetailsFunction, and the details it loads come out of
     * responseDetails.
     */
    public final MutableLiveData detailsInput;
    public final MediatorLiveData responseDetails;
    
    public final MutableLiveData commentRequest;
    public final MediatorLiveData responseComment;
    
    public final MutableLiveData seenLessonRequest;
    public final MediatorLiveData responseSeenLesson;
    
    public boolean seenPending = false;

    public final MutableLiveData initialCommentsRequest;
    public final MediatorLiveData responseInitialComments;
    
    public final MutableLiveData loadMoreCommentsRequest;
    public final MediatorLiveData responseLoadMoreComments;
    
    public final MutableLiveData commentByIdRequest;
    public final MediatorLiveData responseCommentByID;
    
    public final MutableLiveData editCommentRequest;
    public final MediatorLiveData responseEditComment;
    
    public final MutableLiveData favoriteRequest;
    public final MediatorLiveData responseFavorite;
    
    public final MediatorLiveData responseRate;
    
    public final MutableLiveData deleteFavoriteRequest;
    public final MediatorLiveData responseDeleteFavorite;
    
    public final MutableLiveData deleteCommentRequest;
    public final MediatorLiveData responseDeleteComment;
    
    public final MutableLiveData likeCommentRequest;
    public final MediatorLiveData responseLikeComment;
    
    public final MutableLiveData dislikeCommentRequest;
    public final MediatorLiveData responseDislikeComment;

    // The same requests and responses under the names LessonDetailFragment uses.
    /** The first comments page request (initialCommentsRequest). */
    public final MutableLiveData commentsRequest;
    /** The next lesson's id (detailsInput); its details arrive in responseDetails. */
    public final MutableLiveData nextLessonId;
    /** The next lesson's details (responseDetails), which the screen keeps observed. */
    public final LiveData uiState;
    /** The comment to like (likeCommentRequest). */
    public final MutableLiveData likeCommentId;
    /** The comment to unlike (dislikeCommentRequest). */
    public final MutableLiveData unlikeCommentId;

    /** Set by the screen once it has shown this lesson's data, so a resume does not show it again. */
    public boolean isDataLoaded = false;

    public LessonDetailViewModel(ProductsRepository productsRepository, CommunityRepository lessonRepository, SessionManager2 sessionManager) {
        this.lessonRepository = productsRepository;
        this.commentRepository = lessonRepository;
        this.connectivity = sessionManager;
        // Starts false, so nothing shows as loading before a request is made.
        this.loadingState = new MutableLiveData(Boolean.FALSE);
        MutableLiveData detailsRequestData = new MutableLiveData();
        this.detailsRequest = detailsRequestData;
        // Same instance as detailsRequest. seenLesson reads the current Lesson from it, so it must
        // hold a lesson before any progress is saved or sent.
        this.detailsData = detailsRequestData;
        MutableLiveData detailsInputData = new MutableLiveData();
        this.detailsInput = detailsInputData;
        // Every switchMap here passes this view model to its function so the function can reach
        // the repositories. None of them runs until its response LiveData is observed and its
        // request has a value.
        this.responseDetails = (MediatorLiveData) Transformations.switchMap(detailsInputData, (kotlin.jvm.functions.Function1) new ResponseDetailsFunction(this));
        MutableLiveData seenLessonData = new MutableLiveData();
        this.seenLessonRequest = seenLessonData;
        this.responseSeenLesson = (MediatorLiveData) Transformations.switchMap(seenLessonData, (kotlin.jvm.functions.Function1) new ResponseSeenLessonFunction(this));
        MutableLiveData initialCommentsData = new MutableLiveData();
        this.initialCommentsRequest = initialCommentsData;
        this.responseInitialComments = (MediatorLiveData) Transformations.switchMap(initialCommentsData, (kotlin.jvm.functions.Function1) new ResponseInitialCommentsFunction(this));
        MutableLiveData loadMoreCommentsData = new MutableLiveData();
        this.loadMoreCommentsRequest = loadMoreCommentsData;
        this.responseLoadMoreComments = (MediatorLiveData) Transformations.switchMap(loadMoreCommentsData, (kotlin.jvm.functions.Function1) new ResponseLoadMoreCommentsFunction(this));
        MutableLiveData commentData = new MutableLiveData();
        this.commentRequest = commentData;
        this.responseComment = (MediatorLiveData) Transformations.switchMap(commentData, (kotlin.jvm.functions.Function1) new ResponseCommentFunction(this));
        MutableLiveData commentByIdData = new MutableLiveData();
        this.commentByIdRequest = commentByIdData;
        this.responseCommentByID = (MediatorLiveData) Transformations.switchMap(commentByIdData, (kotlin.jvm.functions.Function1) new ResponseCommentByIdFunction(this));
        MutableLiveData editCommentData = new MutableLiveData();
        this.editCommentRequest = editCommentData;
        this.responseEditComment = (MediatorLiveData) Transformations.switchMap(editCommentData, (kotlin.jvm.functions.Function1) new ResponseEditCommentFunction(this));
        MutableLiveData favoriteData = new MutableLiveData();
        this.favoriteRequest = favoriteData;
        this.responseFavorite = (MediatorLiveData) Transformations.switchMap(favoriteData, (kotlin.jvm.functions.Function1) new ResponseFavoriteFunction(this));
        this.responseRate = (MediatorLiveData) Transformations.switchMap(new MutableLiveData(), (kotlin.jvm.functions.Function1) new ResponseRateFunction(this));
        MutableLiveData deleteFavoriteData = new MutableLiveData();
        this.deleteFavoriteRequest = deleteFavoriteData;
        this.responseDeleteFavorite = (MediatorLiveData) Transformations.switchMap(deleteFavoriteData, (kotlin.jvm.functions.Function1) new ResponseDeleteFavoriteFunction(this));
        MutableLiveData deleteCommentData = new MutableLiveData();
        this.deleteCommentRequest = deleteCommentData;
        this.responseDeleteComment = (MediatorLiveData) Transformations.switchMap(deleteCommentData, (kotlin.jvm.functions.Function1) new ResponseDeleteCommentFunction(this));
        MutableLiveData likeCommentData = new MutableLiveData();
        this.likeCommentRequest = likeCommentData;
        this.responseLikeComment = (MediatorLiveData) Transformations.switchMap(likeCommentData, (kotlin.jvm.functions.Function1) new ResponseLikeCommentFunction(this));
        MutableLiveData dislikeCommentData = new MutableLiveData();
        this.dislikeCommentRequest = dislikeCommentData;
        this.responseDislikeComment = (MediatorLiveData) Transformations.switchMap(dislikeCommentData, (kotlin.jvm.functions.Function1) new ResponseDislikeCommentFunction(this));
        // The alias fields reuse the request objects created above rather than new ones, so a
        // value set under either name reaches the same switchMap.
        this.commentsRequest = initialCommentsData;
        this.nextLessonId = detailsInputData;
        // uiState is the responseDetails object itself, so observing one is observing the other.
        this.uiState = this.responseDetails;
        this.likeCommentId = likeCommentData;
        this.unlikeCommentId = dislikeCommentData;
    }

    /** Reports how far the lesson was seen (seenLesson). */
    public final void markSeen(Context context, SeenRequest seenRequest, DownloadItem downloadItem, boolean resumeFromLastTime) {
        // Forwards every argument unchanged, so it returns early in the same way when no lesson is
        // loaded.
        seenLesson(context, seenRequest, downloadItem, resumeFromLastTime);
    }

    /** Asks the back end to delete the comment; the answer arrives in responseDeleteComment. */
    public final void deleteComment(PostComment comment) {
        // setValue must run on the main thread. Each call swaps the delete response source for a
        // new one built for this comment.
        this.deleteCommentRequest.setValue(comment);
    }

    // Stores progress for downloaded lessons and sends it to the server only when online.
    public final void seenLesson(Context context, SeenRequest seenRequest, DownloadItem downloadItem, boolean resumeFromLastTime) {
        int lastTimeSeconds;

        // With no lesson loaded yet, nothing is saved or sent.
        Lesson lesson = (Lesson) this.detailsData.getValue();
        if (lesson == null) {
            return;
        }

        Integer savedSeconds = lesson.getLast_time_seconds();

        // A lesson without a stored position counts as 0 seconds.
        if (savedSeconds != null) {
            lastTimeSeconds = savedSeconds;
        } else {
            lastTimeSeconds = 0;
        }

        // Only when resuming is the request's time replaced by the stored position: for example,
        // last_time_seconds 95 makes time_seconds 95. Otherwise the caller's time stays.
        if (resumeFromLastTime) {
            seenRequest.setTime_seconds(lastTimeSeconds);
        }

        // Local saving for a downloaded lesson is launched before the network check, so it happens
        // even offline. lastTimeSeconds is passed along so the update has the stored position.
        if (downloadItem != null) {
            UpdateSeenLessonKt.launchSeenLessonUpdate(this, downloadItem, context, seenRequest, resumeFromLastTime, lastTimeSeconds);
        }

        // Offline, the server request is skipped and responseSeenLesson gets no new source.
        if (!app.net.NetworkStateKt.isNetworkAvailable(context)) {
            return;
        }
        // Setting the request fires ResponseSeenLessonFunction through switchMap. It must run on
        // the main thread.
        this.seenLessonRequest.setValue(seenRequest);
    }
}
