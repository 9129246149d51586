package com.garreno.app.ui.notebook;

import androidx.lifecycle.L_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;

/**
 * response is derived from request through NotebookViewModel$responseNotebook$1, which holds the
 * user repository.
 */
public final class NotebookViewModel extends ViewModel {
    public final MutableLiveData request = new MutableLiveData();
    public final L_2 response;

    public NotebookViewModel(UserRepository userRepository) {
        this.response = Transformations.k(request, new NotebookViewModel$responseNotebook$1(userRepository));
    }
}
