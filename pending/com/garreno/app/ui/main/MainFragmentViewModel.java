package com.garreno.app.ui.main;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;

/**
 * playOnTvEnabled and selectedIndex are plain fields kept for the fragment across configuration
 * changes.
 */
public final class MainFragmentViewModel extends ViewModel {
    public final UserRepository repository;
    public boolean playOnTvEnabled;
    public Integer selectedIndex;
    public final MutableLiveData playOnTvRequest;
    public final MediatorLiveData responsePlayOnTV;

    public MainFragmentViewModel(UserRepository userRepository) {
        this.repository = userRepository;
        this.playOnTvRequest = new MutableLiveData();
        // Each play-on-TV request replaces the previous one; only its user repository result is
        // emitted.
        this.responsePlayOnTV = Transformations.k(this.playOnTvRequest, new MainFragmentViewModel$responsePlayOnTV$1(this));
    }
}
