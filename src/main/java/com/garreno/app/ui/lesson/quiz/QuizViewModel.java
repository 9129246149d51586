/*
 * Holds quiz screen state with two request/response pairs. A value posted to detailsRequest loads
 * quiz details into responseDetails, and one posted to seenRequest reports progress into
 * responseSeenLesson. Both go through switchMap, so only the latest request's result reaches
 * observers, and each function is given this view model.
 */
package com.garreno.app.ui.lesson.quiz;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;

public final class QuizViewModel extends ViewModel {
    public final ProductsRepository repository;
    public final MutableLiveData detailsRequest;
    public final MediatorLiveData responseDetails;
    public final MutableLiveData seenRequest;
    public final MediatorLiveData responseSeenLesson;

    public QuizViewModel(ProductsRepository productsRepository, SavedStateHandle savedStateHandle) {
        this.repository = productsRepository;
        MutableLiveData detailsRequestData = new MutableLiveData();
        this.detailsRequest = detailsRequestData;
        // Nothing loads until responseDetails has an active observer and detailsRequest has a
        // value.
        this.responseDetails = (MediatorLiveData) Transformations.switchMap(detailsRequestData, (kotlin.jvm.functions.Function1) new QuizViewModelResponseDetails1(this));
        MutableLiveData seenRequestData = new MutableLiveData();
        this.seenRequest = seenRequestData;
        this.responseSeenLesson = (MediatorLiveData) Transformations.switchMap(seenRequestData, (kotlin.jvm.functions.Function1) new QuizViewModelResponseSeenLesson1(this));
    }
}
