/*
 * Holds the rating dialog's request/response pair. Each value posted to rateRequest makes
 * switchMap ask the handler for a fresh LiveData, and responseRate follows only the latest one.
 */
package com.garreno.app.ui.dialogs;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;

public final class RatingDialogViewModel extends ViewModel {
    public final ProductsRepository repository;
    public final MutableLiveData rateRequest;
    public final MediatorLiveData responseRate;

    public RatingDialogViewModel(ProductsRepository productsRepository) {
        this.repository = productsRepository;
        MutableLiveData rateRequestData = new MutableLiveData();
        this.rateRequest = rateRequestData;
        // switchMap drops the previous result source whenever a new request arrives, and it does
        // nothing until responseRate has an active observer.
        this.responseRate = (MediatorLiveData) Transformations.switchMap(rateRequestData, (kotlin.jvm.functions.Function1) new RatingDialogViewModelResponseRate(this));
    }
}
