/*
 * Exposes lesson, product, comment, favorite, note and home-feed requests as CoroutineLiveData.
 * Each LiveData method first null-checks the object arguments that need it. It then hands
 * BaseRepository.apiCall$default a request block built with this repository, so every call goes
 * through the shared apiCall wrapper and runs once the LiveData is observed. getHome builds that
 * wrapper itself. getLessonDetailSuspend is a plain suspend call that picks its endpoint from the
 * session's login state.
 */
package com.garreno.app.repository;

import androidx.lifecycle.CoroutineLiveData;

import com.garreno.app.api.Api;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Note;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.RateLessonRequest;
import com.garreno.persistence.model.SeenRequest;

import app.session.SessionManager2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import o8.H_2;

import app.core.PreferenceStore;

/**
 * Repository for lessons, products and their comments; some requests depend on whether the user is
 * logged in.
 */
public final class ProductsRepository extends BaseRepository {
    /**
     * Each request block is constructed with this repository instance, which gives it access to
     * this field.
     */
    public final Api api;
    /**
     * Its login state decides which lesson-detail endpoint getLessonDetailSuspend calls, checked
     * afresh on every call, so a login or logout takes effect on the next request.
     */
    public final SessionManager2 dispatcher;
    public final PreferenceStore userPreferences;

    public ProductsRepository(Api api, SessionManager2 dispatcher, PreferenceStore userPreferences) {
        this.api = api;
        this.dispatcher = dispatcher;
        this.userPreferences = userPreferences;
    }

    /**
     * The null check throws before any LiveData is created, so a null request fails at the call
     * site rather than inside the observed coroutine.
     */
    public final CoroutineLiveData deleteComment(PostComment request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new ProductsRepository$deleteComment$1(this, request, null), null, 6);
    }

    /**
     * Unlike favoriteLesson, lessonId is not null-checked here and goes straight into the request
     * block.
     */
    public final CoroutineLiveData deleteFavoriteProduct(String lessonId) {
        return BaseRepository.apiCall$default(this, new ProductsRepository$deleteFavoriteProduct$1(this, lessonId, null), null, 6);
    }

    public final CoroutineLiveData editComment(PostComment request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new ProductsRepository$editComment$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData favoriteLesson(String lessonId) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        return BaseRepository.apiCall$default(this, new ProductsRepository$favoriteLesson$1(this, lessonId, null), null, 6);
    }

    /**
     * id goes to the request block unchecked, as in deleteFavoriteProduct; favoriteLesson is the
     * checked counterpart for lessons.
     */
    public final CoroutineLiveData favoriteProduct(String id) {
        return BaseRepository.apiCall$default(this, new ProductsRepository$favoriteProduct$1(this, id, null), null, 6);
    }

    /**
     * Both ids are passed to the block as given; no range check is made here, so zero or negative
     * ids reach the request unchanged.
     */
    public final CoroutineLiveData getCommentByID(int id, int idComment) {
        return BaseRepository.apiCall$default(this, new ProductsRepository$getCommentByID$1(this, id, idComment, null), null, 6);
    }

    /**
     * The request block and the getHome$2 and getHome$3 objects, each given this repository, go
     * into BaseRepository$apiCall$1 by position, so their order must match what apiCall expects.
     */
    public final CoroutineLiveData getHome() {
        // getHome builds apiCall directly to supply extra handlers; the LiveData keeps running for
        // 5000 ms after its last observer leaves, so a quick resubscribe reuses the same call.
        return new CoroutineLiveData(H_2.b, 5000L, new BaseRepository$apiCall$1(new ProductsRepository$getHome$1(this, null), new ProductsRepository$getHome$2(this), this, new ProductsRepository$getHome$3(this), null));
    }

    public final CoroutineLiveData getInitialComments(int id) {
        return BaseRepository.apiCall$default(this, new ProductsRepository$getInitialComments$1(this, id, null), null, 6);
    }

    /**
     * getLessonDetailSuspend below is the direct suspend form, for callers already running inside
     * a coroutine.
     */
    public final CoroutineLiveData getLessonDetail(String id) {
        return BaseRepository.apiCall$default(this, new ProductsRepository$getLessonDetail$1(this, id, null), null, 6);
    }

    /**
     * Logged-in users use the authenticated endpoint, others the public one; either result is
     * returned as is, including the suspension marker.
     */
    public final Object getLessonDetailSuspend(String str, Continuation continuation) {
        // The continuation is handed straight to the Api call, so this method adds no suspension
        // point of its own and only forwards what the endpoint returns.
        if (this.dispatcher.isLoggedIn()) {
            Object lessonDetailsAuthSuspend = this.api.getLessonDetailsAuthSuspend(str, continuation);
            // A COROUTINE_SUSPENDED marker is passed through, and any other value is cast to
            // Lesson, so a different type fails here.
            return lessonDetailsAuthSuspend == CoroutineSingletons.COROUTINE_SUSPENDED ? lessonDetailsAuthSuspend : (Lesson) lessonDetailsAuthSuspend;
        }
        Object lessonDetailsSuspend = this.api.getLessonDetailsSuspend(str, continuation);
        return lessonDetailsSuspend == CoroutineSingletons.COROUTINE_SUSPENDED ? lessonDetailsSuspend : (Lesson) lessonDetailsSuspend;
    }

    public final CoroutineLiveData getMyPurchases() {
        return BaseRepository.apiCall$default(this, new ProductsRepository$getMyPurchases$1(this, null), null, 6);
    }

    public final CoroutineLiveData getProductDetail(String id) {
        return BaseRepository.apiCall$default(this, new ProductsRepository$getProductDetailSuspend$1(this, id, null), null, 6);
    }

    public final CoroutineLiveData getUserFavoritesLessons() {
        return BaseRepository.apiCall$default(this, new ProductsRepository$getUserFavoritesLessons$1(this, null), null, 6);
    }

    /**
     * last_id may be null and is forwarded unchanged, leaving the request block to decide how a
     * missing value is sent.
     */
    public final CoroutineLiveData loadMoreComments(int id, int commentId, Integer last_id) {
        return BaseRepository.apiCall$default(this, new ProductsRepository$loadMoreComments$1(this, id, commentId, last_id, null), null, 6);
    }

    public final CoroutineLiveData rateLesson(RateLessonRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new ProductsRepository$rateLesson$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData removeLessonFromFavorites(String lessonId) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        return BaseRepository.apiCall$default(this, new ProductsRepository$removeLessonFromFavorites$1(this, lessonId, null), null, 6);
    }

    /**
     * Only the note is null-checked; lessonId is passed through unchecked.
     */
    public final CoroutineLiveData saveNote(String lessonId, Note request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new ProductsRepository$saveNote$1(this, lessonId, request, null), null, 6);
    }

    public final CoroutineLiveData seenLesson(SeenRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new ProductsRepository$seenLesson$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData sendComment(PostComment request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new ProductsRepository$sendComment$1(this, request, null), null, 6);
    }
}
