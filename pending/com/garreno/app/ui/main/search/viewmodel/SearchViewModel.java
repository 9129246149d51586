package com.garreno.app.ui.main.search.viewmodel;

import B.c_2;

import android.os.Bundle;

import androidx.lifecycle.L_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.SearchRepository;
import com.garreno.app.ui.main.search.model.SearchResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import app.community.actions.g_2;

/**
 * Search screen state: last query, last response and scroll positions, each read from the
 * saved-state handle under a "state.*" key in the constructor.
 */
public final class SearchViewModel extends ViewModel {
    public final SearchRepository repository;
    public final SavedStateHandle savedStateHandle;
    public String lastSearch;
    public final MutableLiveData query;
    public final L_2 response;
    public SearchResponse searchResponse;
    public Bundle scrollStateBundle = androidx.core.os.a.b();
    public final Map scrollState;

    public SearchViewModel(SearchRepository searchRepository, SavedStateHandle savedStateHandle) {
        this.repository = searchRepository;
        this.savedStateHandle = savedStateHandle;

        new LinkedHashMap();
        // Restore the saved UI state, falling back to empty values
        Map scrollState = (Map) savedStateHandle.b("state.scroll_state");
        // A missing map becomes an empty one, so scrollState is never null after construction; the
        // same holds for scrollStateBundle.
        this.scrollState = scrollState == null ? new LinkedHashMap() : scrollState;
        // The field value, a new default included, goes back to the handle under the key it was
        // read from.
        savedStateHandle.c(this.scrollState, "state.scroll_state");
        Bundle scrollStateBundle = (Bundle) savedStateHandle.b("state.scroll_state_bundle");
        this.scrollStateBundle = scrollStateBundle == null ? androidx.core.os.a.b() : scrollStateBundle;
        savedStateHandle.c(this.scrollStateBundle, "state.scroll_state_bundle");
        // Unlike the scroll state, searchResponse and lastSearch stay null when nothing was
        // stored.
        SearchResponse searchResponse = (SearchResponse) savedStateHandle.b("state.search");
        this.searchResponse = searchResponse;
        savedStateHandle.c(searchResponse, "state.search");
        String lastSearch = (String) savedStateHandle.b("state.lastsearch");
        this.lastSearch = lastSearch;
        savedStateHandle.c(lastSearch, "state.lastsearch");
        this.query = new MutableLiveData();
        this.response = Transformations.k(query, new SearchViewModel$searchResponse$1(this));
    }

    public final void search(String word) {
        g_2.k(word, "word");

        // The field and the "state.lastsearch" entry are both updated before query is touched.
        this.lastSearch = word;
        savedStateHandle.c(word, "state.lastsearch");
        query.l(word);
    }

    public final void updateSearch(Y6.a action) {
        c_2.l0(g_2.D(this), null, null, new SearchViewModel$updateSearch$1(this, action, null), 3);
    }
}
