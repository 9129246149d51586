package com.garreno.app.ui.main.product_detail;

import android.os.Parcelable;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.utils.download.PdfDownloader;

import java.util.List;

/**
 * Keeps list scroll state and items across configuration changes; the scroll state is also read
 * back from the saved state handle.
 */
public final class ProductDetailViewModel extends ViewModel {
    public Parcelable scrollState;
    public List items;
    public final ProductsRepository repository;
    public final PdfDownloader downloadManager;
    public final c0_2 savedStateHandle;
    public final N_2 detailsTrigger;
    public final L_2 responseDetails;
    public final L_2 responseSeenLesson;
    public final N_2 seenLessonTrigger;
    public final N_2 favoriteTrigger;
    public final L_2 favoriteResponse;
    public final N_2 removeFavoriteTrigger;
    public final L_2 removeFavoriteResponse;
    
    public ProductDetailViewModel(ProductsRepository repository, PdfDownloader downloadManager, c0_2 savedStateHandle) {
        super();
        this.repository = repository;
        this.downloadManager = downloadManager;
        this.savedStateHandle = savedStateHandle;
        // Restores the scroll state saved earlier under one key and stores it again under a second
        // key at construction.
        savedStateHandle.c(scrollState = (Parcelable) savedStateHandle.b("state.scroll_state_parcelable"), "state.scroll_state_bundle");
        detailsTrigger = new N_2();
        responseDetails = X_2.k(detailsTrigger, new ProductDetailViewModel$responseDetails$1(this));
        // This response is built on its own new trigger, not seenLessonTrigger, so setting
        // seenLessonTrigger never starts it.
        responseSeenLesson = X_2.k(new N_2(), new ProductDetailViewModel$responseSeenLesson$1(this));
        seenLessonTrigger = new N_2();
        favoriteTrigger = new N_2();
        // Add and remove favorite use separate triggers, each taking the product id, with -1 when
        // the product has none.
        favoriteResponse = X_2.k(favoriteTrigger, new ProductDetailViewModel$favoriteResponse$1(this));
        removeFavoriteTrigger = new N_2();
        removeFavoriteResponse = X_2.k(removeFavoriteTrigger, new ProductDetailViewModel$removeFavoriteResponse$1(this));
    }
}
