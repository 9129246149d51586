/*
 * Holds state for the get-lesson screen. lessonData starts as a loading resource, and
 * seen-progress reports posted to seenRequest are turned into responseSeenLesson by the handler
 * through switchMap. The repository and session manager are kept here for the handler and the
 * screen, and downloadItem is a mutable field set from outside.
 */
package com.garreno.app.ui.lesson.get_lesson;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.persistence.model.DownloadItem;

import com.garreno.app.api.Resource;

import app.session.SessionManager2;

public final class GetLessonViewModel extends ViewModel {
    public final ProductsRepository repository;
    public final SessionManager2 lessonSource;
    public final MutableLiveData lessonData;
    public final MutableLiveData seenRequest;
    public final MediatorLiveData responseSeenLesson;
    public DownloadItem downloadItem;

    public GetLessonViewModel(ProductsRepository productsRepository, SessionManager2 sessionManager, SavedStateHandle savedStateHandle) {
        this.repository = productsRepository;
        this.lessonSource = sessionManager;
        // Starts in the loading state so observers can show progress before any result arrives.
        this.lessonData = new MutableLiveData(Resource.loading());
        MutableLiveData seenRequestData = new MutableLiveData();
        this.seenRequest = seenRequestData;
        // The handler is given this view model so it can reach the repository. Only the response
        // for the most recent seenRequest value is forwarded.
        this.responseSeenLesson = (MediatorLiveData) Transformations.switchMap(seenRequestData, (kotlin.jvm.functions.Function1) new ResponseSeenLessonHandler(this));
    }
}
