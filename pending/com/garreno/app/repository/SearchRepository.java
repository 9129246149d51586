/*
 * Turns search and search-update calls into CoroutineLiveData through
 * BaseRepository.apiCall$default, giving each request block this repository so it can reach api.
 * Both methods null-check their argument first, so a null word or request throws before any
 * LiveData exists.
 */
package com.garreno.app.repository;

import androidx.lifecycle.CoroutineLiveData;

import com.garreno.app.api.Api;

import app.session.SessionManager2;

import kotlin.jvm.internal.Intrinsics;

import search.UpdateSearchRequest;

/**
 * Search requests use the main Api.
 */
public final class SearchRepository extends BaseRepository {
    public final Api api;
    public final SessionManager2 dispatcher;

    public SearchRepository(Api api, SessionManager2 dispatcher) {
        this.api = api;
        this.dispatcher = dispatcher;
    }

    /**
     * The word is handed to the block as given; no trimming or length check happens here.
     */
    public final CoroutineLiveData search(String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        return BaseRepository.apiCall$default(this, new SearchRepository$search$1(this, word, null), null, 6);
    }

    /**
     * The update is sent while the LiveData returned here is observed.
     */
    public final CoroutineLiveData updateSearch(UpdateSearchRequest updateSearchRequest) {
        Intrinsics.checkNotNullParameter(updateSearchRequest, "updateSearchRequest");
        return BaseRepository.apiCall$default(this, new SearchRepository$updateSearch$1(this, updateSearchRequest, null), null, 6);
    }
}
