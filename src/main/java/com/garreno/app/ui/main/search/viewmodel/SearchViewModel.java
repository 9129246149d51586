/*
 * Keeps a search screen's state across process death. The scroll state, scroll bundle, last
 * response and last query are read from the SavedStateHandle at construction and written straight
 * back, so the handle and the fields start out holding the same objects. search records the word
 * in both places and then pushes it into query. response switches to the LiveData that
 * SearchViewModelSearchResponse1 produces for each new query, and updateSearch runs its work in a
 * coroutine tied to this view model's lifetime.
 */
package com.garreno.app.ui.main.search.viewmodel;

import kotlinx.coroutines.BuildersKt;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.SearchRepository;
import com.garreno.app.ui.main.search.model.SearchResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchViewModel extends ViewModel {
    public final SearchRepository repository;
    public final SavedStateHandle savedStateHandle;
    public String lastSearch;
    public final MutableLiveData query;
    public final LiveData response;
    public SearchResponse searchResponse;
    public Bundle scrollStateBundle = new Bundle();
    public final Map scrollState;

    public SearchViewModel(SearchRepository searchRepository, SavedStateHandle savedStateHandle) {
        this.repository = searchRepository;
        this.savedStateHandle = savedStateHandle;

        new LinkedHashMap();
        // Restore the saved UI state, falling back to empty values
        Map scrollState = (Map) savedStateHandle.get("state.scroll_state");
        // A missing entry yields a new empty map, and setting it back stores this same instance
        // under the key.
        this.scrollState = scrollState == null ? new LinkedHashMap() : scrollState;
        savedStateHandle.set("state.scroll_state", this.scrollState);
        Bundle scrollStateBundle = (Bundle) savedStateHandle.get("state.scroll_state_bundle");
        this.scrollStateBundle = scrollStateBundle == null ? new Bundle() : scrollStateBundle;
        savedStateHandle.set("state.scroll_state_bundle", this.scrollStateBundle);
        SearchResponse searchResponse = (SearchResponse) savedStateHandle.get("state.search");
        // There is no default here, so with nothing saved both the field and the stored value stay
        // null.
        this.searchResponse = searchResponse;
        savedStateHandle.set("state.search", searchResponse);
        String lastSearch = (String) savedStateHandle.get("state.lastsearch");
        this.lastSearch = lastSearch;
        savedStateHandle.set("state.lastsearch", lastSearch);
        this.query = new MutableLiveData();
        this.response = Transformations.switchMap(query, (kotlin.jvm.functions.Function1) new SearchViewModelSearchResponse1(this));
    }

    public final void search(String word) {
        Intrinsics.checkNotNullParameter(word, "word");

        // The field and the handle are updated before setValue, because setValue notifies active
        // observers at once, on the main thread it requires, and they may read lastSearch.
        this.lastSearch = word;
        savedStateHandle.set("state.lastsearch", word);
        query.setValue(word);
    }

    public final void updateSearch(search.UpdateSearchRequest action) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchViewModelUpdateSearch1(this, action));
    }
}
