/*
 * Holds main screen state. A play-on-TV request posted to playOnTvRequest is handed to
 * PlayOnTvResponseHandler by switchMap, and playOnTvResult follows the latest answer.
 * pendingRefresh and selectedTagId are plain fields that the screen keeps across configuration
 * changes.
 */
package com.garreno.app.ui.main;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function1;

import com.garreno.app.repository.UserRepository;

public final class MainFragmentViewModel extends ViewModel {
    public final UserRepository repository;
    public boolean pendingRefresh;
    public Integer selectedTagId;
    public final MutableLiveData playOnTvRequest;
    public final MediatorLiveData playOnTvResult;

    public MainFragmentViewModel(UserRepository userRepository) {
        this.repository = userRepository;
        this.playOnTvRequest = new MutableLiveData();
        this.playOnTvResult = (MediatorLiveData) Transformations.switchMap(this.playOnTvRequest, (Function1) new PlayOnTvResponseHandler(this));
    }
}
