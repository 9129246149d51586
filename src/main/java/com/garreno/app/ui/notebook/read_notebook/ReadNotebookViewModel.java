/*
 * Builds a switchMap from a new MutableLiveData through ConnectResponseMapper, given the user
 * repository and session manager; neither the source nor the resulting LiveData is kept in a
 * field.
 */
package com.garreno.app.ui.notebook.read_notebook;

import app.session.SessionManager2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;

public final class ReadNotebookViewModel extends ViewModel {
    public ReadNotebookViewModel(UserRepository userRepository, SessionManager2 sessionManager) {
        Transformations.switchMap(new MutableLiveData(), (kotlin.jvm.functions.Function1) new ConnectResponseMapper(userRepository, sessionManager));
    }
}
