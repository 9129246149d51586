/*
 * Keeps the product detail screen's state across configuration changes: a saved scroll position,
 * the item lists, and four request/response pairs. Details, seen lesson, favorite and remove
 * favorite each use a MutableLiveData trigger that switchMap turns into a response LiveData.
 * ProductDetailClickListener feeds the two favorite triggers with the product id, or with -1 when
 * the id is null. The SavedStateHandle is read once, in the constructor, to restore the scroll
 * state.
 */
package com.garreno.app.ui.main.product_detail;

import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.utils.download.PdfDownloader;

import java.util.List;

public final class ProductDetailViewModel extends ViewModel {
    /**
     * Set from the saved state at construction, and it is null when nothing was saved.
     */
    public Parcelable scrollState;
    /**
     * Not set in this class, so it stays null until other code assigns it.
     */
    public List items;
    public List downloadItems;
    public final ProductsRepository repository;
    public final PdfDownloader downloadManager;
    public final SavedStateHandle savedStateHandle;
    public final MutableLiveData detailsTrigger;
    public final LiveData responseDetails;
    public final LiveData responseSeenLesson;
    public final MutableLiveData seenLessonTrigger;
    public final MutableLiveData favoriteTrigger;
    public final LiveData favoriteResponse;
    public final MutableLiveData removeFavoriteTrigger;
    public final LiveData removeFavoriteResponse;
    
    public ProductDetailViewModel(ProductsRepository repository, PdfDownloader downloadManager, SavedStateHandle savedStateHandle) {
        super();
        this.repository = repository;
        this.downloadManager = downloadManager;
        this.savedStateHandle = savedStateHandle;
        // The value read under "state.scroll_state_parcelable" is kept in scrollState and also
        // written under "state.scroll_state_bundle"; if nothing was saved, both end up null.
        savedStateHandle.set("state.scroll_state_bundle", scrollState = (Parcelable) savedStateHandle.get("state.scroll_state_parcelable"));
        detailsTrigger = new MutableLiveData();
        responseDetails = Transformations.switchMap(detailsTrigger, (kotlin.jvm.functions.Function1) new ResponseDetailsCallback(this));
        // This response is built on seenLessonTrigger, so setting seenLessonTrigger starts it.
        seenLessonTrigger = new MutableLiveData();
        responseSeenLesson = Transformations.switchMap(seenLessonTrigger, (kotlin.jvm.functions.Function1) new ResponseSeenLessonCallback(this));
        favoriteTrigger = new MutableLiveData();
        // Receives the product id when the product was not a favorite before the click.
        favoriteResponse = Transformations.switchMap(favoriteTrigger, (kotlin.jvm.functions.Function1) new FavoriteResponseCallback(this));
        removeFavoriteTrigger = new MutableLiveData();
        // Receives the product id when the product was a favorite before the click, or -1 when the
        // product has no id.
        removeFavoriteResponse = Transformations.switchMap(removeFavoriteTrigger, (kotlin.jvm.functions.Function1) new RemoveFavoriteResponseCallback(this));
    }
}
