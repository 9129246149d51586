/*
 * Fetches the notebook's notes on request: each value set on request goes through switchMap to
 * NotebookViewModelResponseNotebook1, built with the user repository. response follows the
 * LiveData returned for the latest request and drops the one for the previous request.
 */
package com.garreno.app.ui.notebook;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;
import com.garreno.app.api.Resource;
import com.garreno.persistence.model.Note;

import java.util.ArrayList;

public final class NotebookViewModel extends ViewModel {
    public final MutableLiveData<Boolean> request = new MutableLiveData<>();
    public final LiveData<Resource<ArrayList<Note>>> response;

    public NotebookViewModel(UserRepository userRepository) {
        this.response = Transformations.switchMap(request, (kotlin.jvm.functions.Function1) new NotebookViewModelResponseNotebook1(userRepository));
    }
}
